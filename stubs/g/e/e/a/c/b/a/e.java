// Stand-in for the cleaning SDK's obfuscated class e, whose h gives the icon loader.
package g.e.e.a.c.b.a;

public class e {
    public static final e$h h = new e$h();
}
