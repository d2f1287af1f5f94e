/*
 * Checks that AdBannerReporter.reportShowFail sends its event through EventTracker to a registered
 * EventReporter, with category and action derived from the constructor arguments and the failure
 * code at the end.
 */
package app.ad.banner;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.framework.function.stat.hook.EventReporter;
import core.framework.function.stats.EventTracker;

public class AdBannerReporterTest {

    private final List<String> sent = new ArrayList<>();
    /**
     * Records "category/action" so one string compare checks both content and order.
     */
    private final EventReporter reporter = e -> sent.add(e.category + "/" + e.action);

    @After
    public void tearDown() {
        // EventTracker is a shared instance, so the reporter must be removed or it keeps
        // collecting in later tests.
        EventTracker.getInstance().reporters.remove(reporter);
    }

    @Test
    public void showFailGoesToTheRegisteredReporterUnderThePlacementsNameAndGroup() {
        EventTracker.getInstance().register(reporter);

        new AdBannerReporter("charge_pop_banner", 2).reportShowFail(3);
        new AdBannerReporter("cooling_scan_banner", 1).reportShowFail(5);
        // An unknown placement has no group, so nothing is sent.
        new AdBannerReporter("unknown_banner", 1).reportShowFail(5);

        // Asserted right after the calls, so each send has reached the reporter before
        // reportShowFail returns; the unknown placement added nothing.
        assertEquals("[charge_ad/banner_show_gdt_fail_3, cooling_ad/scan_banner_show_toutiao_fail_5]", sent.toString());
    }
}
