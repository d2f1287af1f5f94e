/*
 * Drives the game list screen in Robolectric against a stub server. setUp accepts the privacy
 * code, starts the server and registers a reporter with the shared event tracker, so each reported
 * analytics event is added to a list. tearDown undoes both. The single test opens the list with a
 * task action extra and waits for four rows. It checks the second row's text, taps it, then checks
 * the started game screen, the last reported event and the result passed back for the task.
 */
package com.galneto.cleaner.business.m.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.gamedata.holder.GameViewHolder;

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
import core.framework.function.stats.EventTracker;
import server.StubServer;
import app.framework.base.storage.Prefs;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class CmGameListActivityTest {

    private StubServer server;
    /**
     * A copy-on-write list lets the reporter add events while the test reads the list, without a
     * ConcurrentModificationException.
     */
    private final List<StatEvent> events = new CopyOnWriteArrayList<>();
    private final EventReporter reporter = new EventReporter() {
        @Override
        public void reportAnalyticsEvent(StatEvent event) {
            events.add(event);
        }
    };

    @Before
    public void setUp() throws Exception {
        Prefs.putInt("sp_accept_lds_privacy_code", 1, "app");
        server = StubServer.start();
        EventTracker.getInstance().register(reporter);
    }

    @After
    public void tearDown() {
        // The tracker is a shared singleton, so the reporter is removed here; otherwise later
        // tests would keep adding to this instance's list.
        EventTracker.getInstance().reporters.remove(reporter);
        server.stop();
    }

    @Test
    public void listShowsTheServersGamesAndATapOpensOneAndAnswersTheCoinTask() throws Exception {
        Intent intent = CmGameListActivity.createIntent().putExtra("extra_task_action", "shiwanxiaoyouxi");
        final CmGameListActivity activity = Robolectric.buildActivity(CmGameListActivity.class, intent).setup().get();
        // The rows are filled from the stub server's answer, so the test waits for them instead of
        // checking right after setup.
        Wait.until(() -> activity.recyclerView.getChildCount() == 4);

        // Adapter position 1 is the second cell; its name and player count come from the stub
        // server's game data.
        GameViewHolder cell = (GameViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("俄罗斯方块", cell.mNameTv.getText().toString());
        assertEquals("3310人在玩", cell.mOnlineNumTv.getText().toString());
        assertFalse(cell.mShouldReloadImage);

        // One tap starts the game screen, reports a click event and sets the activity result for
        // the task.
        cell.itemView.performClick();

        // The started intent must target the H5 game screen and carry the tapped game's id.
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseH5GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("tetris", game.getStringExtra("gameid"));
        // The last event is the click; row=0 and column=1 match the tapped adapter position 1, and
        // it also carries the game's name and types.
        assertEquals("action=2&type=2&main_style=3&gamename=俄罗斯方块&row=0&column=1&game_type=经典,消除"
                + "&theme_name=&theme_style=0&page=1&tab=game_list", events.get(events.size() - 1).action);
        // The task action given in the opening intent comes back in the result intent, with
        // RESULT_TASK_DONE as the code.
        assertEquals(CmGameListActivity.RESULT_TASK_DONE, shadowOf(activity).getResultCode());
        assertEquals("shiwanxiaoyouxi", shadowOf(activity).getResultIntent().getStringExtra("extra_task_action"));
    }

}
