// Stand-in for the analytics SDK (obfuscated names) that AnalyticsInitializer drives, which can't be had here: the settings bound to the app.
package g.e.a;

import android.app.Application;

public class c3 {
    public final Application app;
    public final g_2 config;

    public c3(Application app, g_2 config) {
        this.app = app;
        this.config = config;
    }
}
