/*
 * A frame that hosts a content ad view and a hint view. cpuAdView and hintView must be set before
 * loadData, which shows the loading hint and requests data while no page has loaded yet.
 */
package app.cpu.channel;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.ludashi.framework.view.HintView;

public class CpuAdFeedView extends FrameLayout {
    public CpuAdView cpuAdView;
    public HintView hintView;
    public int currentPage;
    public boolean dataLoaded;

    public CpuAdFeedView(@NonNull Context context) {
        super(context);
    }

    public void loadData() {
        // CpuAdListener sets dataLoaded on success and clears it on error, so a request goes out
        // only before the first success or after a failure.
        if (!this.dataLoaded) {
            this.hintView.setState(HintView.State.LOADING, "", "");
            this.cpuAdView.requestData();
        }
    }

    public CpuAdView getCpuAdView() {
        return this.cpuAdView;
    }
}
