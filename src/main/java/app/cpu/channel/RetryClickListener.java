/*
 * Click handler that retries the feed view's load. loadData skips the request if data has already
 * loaded.
 */
package app.cpu.channel;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final CpuAdFeedView feedView;

    public RetryClickListener(CpuAdFeedView view) {
        this.feedView = view;
    }

    @Override
    public void onClick(View v) {
        this.feedView.loadData();
    }
}
