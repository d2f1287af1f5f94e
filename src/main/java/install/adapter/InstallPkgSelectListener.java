/*
 * Toggles an item's selected flag on tap and tells the adapter's callback about the change.
 */
package install.adapter;

import android.view.View;

import com.galneto.cleaner.business.app.adapter.InstallPkgAdapter;
import com.ludashi.function.appmanage.pkgclean.BaseInstallPkgAdapter;

import install.model.InstallPkgItem;

public class InstallPkgSelectListener implements View.OnClickListener {

    public final InstallPkgAdapter adapter;
    public final InstallPkgItem item;

    public InstallPkgSelectListener(InstallPkgAdapter adapter, InstallPkgItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The flag flips before the callback runs, so onCheckChanged sees the new state. It also
        // flips when no callback is set.
        item.selected = !item.selected;
        BaseInstallPkgAdapter.Callback<InstallPkgItem> callback = adapter.callback;
        if (callback != null) {
            callback.onCheckChanged(item);
        }
    }
}
