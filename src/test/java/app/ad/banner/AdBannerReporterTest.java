package app.ad.banner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.framework.function.stat.StatEvent;
import app.framework.function.stat.hook.EventReporter;
import core.framework.function.stats.EventTracker;

public class AdBannerReporterTest {

    @Test
    public void showFailGoesToTheRegisteredReporterUnderThePlacementsNameAndGroup() {
        final List<String> sent = new ArrayList<>();
        EventTracker.getInstance().register(new EventReporter() {
            @Override
            public void reportAnalyticsEvent(StatEvent event) {
                sent.add(event.category + "/" + event.action);
            }
        });

        new AdBannerReporter("charge_pop_banner", 2).reportShowFail(3);
        new AdBannerReporter("cooling_scan_banner", 1).reportShowFail(5);
        // An unknown placement has no group, so nothing is sent.
        new AdBannerReporter("unknown_banner", 1).reportShowFail(5);

        assertEquals("[charge_ad/banner_show_gdt_fail_3, cooling_ad/scan_banner_show_toutiao_fail_5]", sent.toString());
    }
}
