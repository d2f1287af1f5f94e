// Stand-in for the analytics SDK (obfuscated names) that AnalyticsInitializer drives, which can't be had here: its log, kept so a run can show it.
package g.e.a;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a3 {
    public static final List<String> lines = new CopyOnWriteArrayList<>();

    public static void a(Context context, Object logger) {
    }

    public static void b(String message, Throwable error) {
        lines.add(message);
    }
}
