/*
 * start() opens the launcher intent, taps the consent button found by resource name, then loops:
 * it takes the next started activity, or idles the looper ten seconds and looks again, opening
 * each with open() until MainActivity appears or nothing more starts. It then clicks each bottom
 * tab and prints that tab's fragment view. open() builds an activity through its full lifecycle,
 * idles one second and prints its decor view with print(), which walks the view tree depth-first.
 */
package com.galneto.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galneto.cleaner.home.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import server.StubServer;

/**
 * Starts the app as a user would: the Application from the manifest in the main process, then the
 * launcher activity, with StubServer answering on loopback. Prints what each screen shows (view ids
 * and visible texts), accepts the privacy consent and follows the app to the main screen and its
 * tabs. Run with {@code mvn -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Static because BeforeClass and AfterClass methods are static; one server serves the whole
     * class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application " + app.getClass().getName() + ", server " + server.address());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        View agree = screen.findViewById(app.getResources().getIdentifier("btn_privacy_agree", "id", app.getPackageName()));
        System.out.println("-- tap " + ((TextView) agree).getText());
        agree.performClick();
        Intent next;
        // Starts already recorded are taken first; only when none is left does waitForNext idle,
        // and the loop ends once both return null.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (next = waitForNext(screen)) != null) {
            // The home tab's circles animate without end: frames pause so the looper can go idle.
            ShadowChoreographer.setPaused(MainActivity.class.getName().equals(next.getComponent().getClassName()));
            screen = open(next);
            // Breaking here leaves screen as MainActivity for the tab walk below.
            if (screen instanceof MainActivity) {
                break;
            }
        }
        RadioGroup tabs = screen.findViewById(app.getResources().getIdentifier("rg_home_bottom_menu", "id", app.getPackageName()));
        // A screen without the bottom menu skips the tab walk.
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            System.out.println("-- tab " + tab.getText());
            tab.performClick();
            // One second lets the work posted by the tab switch run before printing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Tab i is taken to show the fragment at index i.
            print(((MainActivity) screen).fragments.get(i).getView(), "  ");
        }
    }

    private static Intent waitForNext(Activity screen) {
        // Starts posted with delays of up to ten seconds get to happen before checking again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity open(Intent intent) {
        Activity screen;
        try {
            // setup() drives create, start, resume and making the window visible.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // One second lets work posted during startup run before the views are printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("== " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
        return screen;
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // 0x7f in the top byte is the package id of the app's own resources; other ids, and views
        // without an id, get no name lookup.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        // A line is printed only for a view with an app id or non-empty text.
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println(indent + (id != null ? "#" + id + " " : "")
                    + view.getClass().getSimpleName() + (text != null && text.length() > 0 ? " \"" + text + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children go one step deeper when this view has an app id or is a TextView, even
                // one with empty text that printed no line; e.g. a layout with no id keeps its
                // children at its own indent.
                print(((ViewGroup) view).getChildAt(i), id != null || text != null ? indent + "  " : indent);
            }
        }
    }
}
