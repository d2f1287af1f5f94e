/*
 * Holds the header's image and text views and a countdown that rewrites the title each second,
 * then shows the completion text when it ends. The ResultHeaderBase constructor fills the fields
 * and may start the countdown. Both callbacks check the shared destroyed flag, so a header marked
 * destroyed is no longer written to.
 */
package app.ui.result;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneto.extreme.R;

public class ResultHeader extends ResultHeaderBase {

    public ImageView finishIcon;
    public TextView titleView;
    public TextView subTitleView;
    public ImageView mountainIcon;
    public CoolingCountdown countdown;


    public ResultHeader(Context context, ViewGroup container, int resultType, Bundle extras) {
        super(context, container, resultType, extras);
    }



    public class CoolingCountdown extends CountDownTimer {

        public CoolingCountdown(long second) {
            // Takes whole seconds, so 60 becomes a 60,000 ms run ticking every 1,000 ms; a tick at
            // 42,300 ms left shows 42.
            super(second * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!destroyed) {
                titleView.setText(context.getString(R.string.common_result_second_replace, millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (!destroyed) {
                titleView.setText(R.string.common_result_cooling_finish);
                subTitleView.setText(R.string.common_result_more_func);
            }
        }
    }
}
