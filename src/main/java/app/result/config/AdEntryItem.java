/*
 * Result list row that carries an AdView and reports itself to the adapter as item type 4096.
 */
package app.result.config;

import ad.view.common.AdView;

public class AdEntryItem extends ResultListItem {
    public AdView ad;

    @Override
    public int getItemType() {
        return 4096;
    }

}
