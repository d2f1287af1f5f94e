// Stand-in for the cleaning SDK's obfuscated push switch g.f.a.h.h.c: the engine has no push
// channel, so there is nothing to start.
package g.f.a.h.h;

public class c_2 {
    public static boolean d() {
        return false;
    }

    public static void e() {
    }
}
