/*
 * Builds a shortcut intent for a game route with GameShortcutDelegateActivity.createIntent and
 * creates the activity from it. The activity is expected to start BaseH5GameActivity with the
 * route's game id and launchFrom "shortcut", finish itself, and report exactly one statistics
 * event in the game category naming the game with action 25. Each test stores privacy consent and
 * registers a collecting reporter first; tearDown removes the reporter.
 */
package com.cmcm.cmgame.gameshortcut.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cmcm.cmgame.activity.BaseH5GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.framework.function.stat.StatEvent;
import app.framework.function.stat.hook.EventReporter;
import appbase.env.runtime.global.AppGlobals;
import core.framework.function.stats.EventTracker;
import sdk.game.core.shortcut.model.ShortcutInfo;
import sdk.game.core.util.GameUtils;
import app.framework.base.storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class GameShortcutDelegateActivityTest {

    private final List<StatEvent> events = new CopyOnWriteArrayList<>();
    private final EventReporter reporter = new EventReporter() {
        @Override
        public void reportAnalyticsEvent(StatEvent event) {
            events.add(event);
        }
    };

    @Before
    public void setUp() {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        EventTracker.getInstance().register(reporter);
    }

    @After
    public void tearDown() {
        EventTracker.getInstance().reporters.remove(reporter);
    }

    @Test
    public void shortcutOpensItsGameAndReportsTheLaunch() {
        ShortcutInfo info = new ShortcutInfo();
        info.router = GameUtils.gameRouter("tetris");
        info.label = "俄罗斯方块";
        Intent intent = GameShortcutDelegateActivity.createIntent(AppGlobals.context, info);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());

        // Only create() runs, so the delegate must forward and finish from onCreate.
        GameShortcutDelegateActivity activity = Robolectric.buildActivity(GameShortcutDelegateActivity.class, intent).create().get();

        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseH5GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("tetris", game.getStringExtra("gameid"));
        // gameRouter puts only gameid in the route, so launchFrom comes from the delegate.
        assertEquals("shortcut", game.getStringExtra("launchFrom"));
        assertTrue(activity.isFinishing());
        // Events of other categories, such as those of app startup, are dropped before counting.
        events.removeIf(e -> !"cmgame".equals(e.category));
        assertEquals(1, events.size());
        // Matches the format StatReporter.report builds: gamename put first, then the action from
        // setAction(25).
        assertEquals("gamename=俄罗斯方块&action=25", events.get(0).action);
    }
}
