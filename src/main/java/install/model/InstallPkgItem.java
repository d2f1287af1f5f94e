/*
 * List item that wraps a TrashInfo and adds a selection flag and a lazily computed, cached safety
 * check. Its view type is 1000.
 */
package install.model;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import module.sdk.ui.base.utils.CollectionUtils;
import core.framework.function.data.model.BaseItem;

public class InstallPkgItem extends BaseItem {

    public Boolean safeCache;

    public TrashInfo info;

    public boolean selected = false;

    public InstallPkgItem(TrashInfo info) {
        this.info = info;
    }

    /**
     * Safe means the package is installed on the device or dataType equals 2. A null info is never
     * safe.
     */
    public static boolean checkSafe(TrashInfo info) {
        if (info == null) return false;
        return CollectionUtils.isAppInstalled(info.packageName) || info.dataType == 2;
    }

    public boolean isSafe() {
        // Computed on the first call and kept in the boxed Boolean, so later changes in install
        // state are not seen.
        if (safeCache == null) {
            safeCache = checkSafe(info);
        }
        return safeCache;
    }

    @Override
    public int getType() {
        return 1000;
    }
}
