/*
 * Builds the cooling ResultHeader (third argument 6) and steps the main looper to follow its
 * one-minute countdown: a waiting subtitle at first, a seconds-left title after one second, and a
 * done title with a more-tools subtitle once the minute is over.
 */
package app.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import appbase.env.runtime.global.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class ResultHeaderTest {

    @Before
    public void setUp() {
    }

    @Test
    public void coolingHeaderCountsDownTheMinuteThenOffersMoreTools() {
        Bundle extras = new Bundle();
        extras.putInt("extra_hot_count", 3);
        ResultHeader header = new ResultHeader(AppGlobals.context, new FrameLayout(AppGlobals.context), 6, extras);

        assertEquals(View.VISIBLE, header.mountainIcon.getVisibility());
        assertEquals("降温中，请稍候", header.subTitleView.getText().toString());
        assertNotNull(header.countdown);
        // idleFor advances the looper clock and runs the tasks due by then; after one second the
        // title shows 59 seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("59秒后降温完成", header.titleView.getText().toString());
        // Sixty more seconds, 61 in all, go past the end of the minute, so the countdown has
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertEquals("降温完成", header.titleView.getText().toString());
        assertEquals("试试更多功能", header.subTitleView.getText().toString());
    }
}
