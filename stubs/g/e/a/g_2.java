// Stand-in for the analytics SDK (obfuscated names) that AnalyticsInitializer drives, which can't be had here: its start settings.
package g.e.a;

public class g_2 {
    public final String appId;
    public final String channel;
    public g.e.a.o2.a_2 h;
    public String g;
    public boolean e;
    public boolean b;
    /** Whether the SDK follows the activities. */
    public boolean n;

    public g_2(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }
}
