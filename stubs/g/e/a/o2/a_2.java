// Stand-in for the analytics SDK (obfuscated names) that AnalyticsInitializer drives, which can't be had here: the data-upload region.
package g.e.a.o2;

public final class a_2 {
    public static final a_2 a = new a_2();
}
