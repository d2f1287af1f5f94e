/*
 * Keeps the main screen's bottom menu in step with its pager: when page n is selected, the n-th
 * child of bottomMenu is checked.
 */
package modules.cleaner.app.home;

import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.galneto.cleaner.home.MainActivity;

/**
 * Checks the bottom button of the page the main screen's pager shows.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        RadioButton button = (RadioButton) activity.bottomMenu.getChildAt(position);
        // A position with no child (null) is skipped, and a button that is already checked is left
        // as it is.
        if (button != null && !button.isChecked()) {
            button.setChecked(true);
        }
    }
}
