// Stand-in for the analytics SDK (obfuscated names) that AnalyticsInitializer drives, which can't be had here: the started instance's parts.
package g.e.a;

import android.app.Application;

public final class a_2 {
    public static Application e;
    public static c3 a;
    public static f3 b;
    public static v d;
    public static m0 g_3;
    public static int c;
    public static boolean f;
}
