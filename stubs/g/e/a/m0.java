// Stand-in for the analytics SDK (obfuscated names) that AnalyticsInitializer drives, which can't be had here: the uploader.
package g.e.a;

import android.app.Application;

public class m0 {
    public final f3 engine;

    public m0(Application app, c3 settings, f3 engine) {
        this.engine = engine;
    }
}
