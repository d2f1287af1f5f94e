/*
 * Receives the result of an ImageTask load and, on success, puts the drawable into the iv_icon
 * view of the held row; a failed load leaves the row's icon as it was.
 */
package app.result.callback;

import android.graphics.drawable.Drawable;

import com.galneto.cleaner.business.result.adapter.BaseInforFlowAdapter;
import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseViewHolder;

import app.base.common.image.loader.ImageTask;

public class AdIconBinder implements ImageTask.Callback {
    public final BaseViewHolder holder;

    public AdIconBinder(BaseInforFlowAdapter adapter, BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onSuccess(Drawable drawable) {
        holder.setImageDrawable(R.id.iv_icon, drawable);
    }
}
