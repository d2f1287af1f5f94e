/*
 * Forwards a row tap to the adapter's callback, passing the item and its index among data rows.
 */
package install.adapter;

import android.view.View;

import com.galneto.cleaner.business.app.adapter.InstallPkgAdapter;
import com.ludashi.framework.adapter.BaseViewHolder;
import com.ludashi.function.appmanage.pkgclean.BaseInstallPkgAdapter;

import install.model.InstallPkgItem;

public class InstallPkgClickListener implements View.OnClickListener {
    public final InstallPkgAdapter adapter;
    public final InstallPkgItem item;
    public final BaseViewHolder holder;

    public InstallPkgClickListener(InstallPkgAdapter adapter, InstallPkgItem item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        BaseInstallPkgAdapter.Callback<InstallPkgItem> callback = adapter.callback;
        if (callback != null) {
            // getAdapterPosition counts header rows, so subtracting getHeaderCount gives the index
            // in the item list. For example, with one header, adapter position 3 gives item index
            // 2. Nothing happens when no callback is set.
            callback.onItemClick(item, holder.getAdapterPosition() - adapter.getHeaderCount());
        }
    }
}
