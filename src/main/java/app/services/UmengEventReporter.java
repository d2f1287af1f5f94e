/*
 * Sends each stat event to Umeng analytics as a single event id built from the category and
 * action.
 */
package app.services;

import androidx.annotation.NonNull;

import com.umeng.analytics.MobclickAgent;

import app.framework.function.stat.StatEvent;
import app.framework.function.stat.hook.EventHook;
import app.framework.function.stat.hook.EventReporter;
import appbase.env.runtime.global.AppGlobals;

public class UmengEventReporter implements EventReporter, EventHook
{
    public void reportAnalyticsEvent(@NonNull StatEvent event)
    {
        // Example: category battery and action low give the event id battery_low.
        MobclickAgent.onEvent(AppGlobals.context, event.category + "_" + event.action);
    }

    public UmengEventReporter(EmptyEventHook hook) {}
}
