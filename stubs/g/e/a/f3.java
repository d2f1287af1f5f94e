// Stand-in for the analytics SDK (obfuscated names) that AnalyticsInitializer drives, which can't be had here: the engine.
package g.e.a;

import android.app.Application;

public class f3 {
    public final c3 settings;

    public f3(Application app, c3 settings) {
        this.settings = settings;
    }
}
