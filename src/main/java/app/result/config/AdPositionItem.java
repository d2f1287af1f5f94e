/*
 * Shortcut-type row that carries a banner AdView and its slot number, and reports item type 4097
 * instead of the plain shortcut type.
 */
package app.result.config;

import ad.view.common.AdView;

public class AdPositionItem extends ShortcutEntryItem {
    public final AdView ad;
    /**
     * banner位置
     */
    public final int position;

    public AdPositionItem(AdView ad, int position) {
        this.ad = ad;
        this.position = position;
    }

    @Override
    public int getItemType() {
        return 4097;
    }
}
