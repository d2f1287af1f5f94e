// Stand-in for the analytics SDK (obfuscated names) that AnalyticsInitializer drives, which can't be had here: its log.
package g.e.a;

import android.content.Context;

public final class a3 {
    public static void a(Context context, Object logger) {
    }

    public static void b(String message, Throwable error) {
    }
}
