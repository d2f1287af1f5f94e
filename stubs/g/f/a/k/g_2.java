// Stand-in for the cleaning SDK's obfuscated settings holder g.f.a.k.g (key and service). It keeps
// what the app sets and checks no key.
package g.f.a.k;

public class g_2 {
    public static String c;
    public static Object d;
}
