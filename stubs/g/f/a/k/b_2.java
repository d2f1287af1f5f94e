// Stand-in for the cleaning SDK's obfuscated settings holder g.f.a.k.b (listeners the app hands
// the engine). It keeps what the app sets and checks nothing.
package g.f.a.k;

public class b_2 {
    public static class e {
        /** Debug switch. */
        public static boolean d;
        /** Ad listener. */
        public static Object a;
        /** Statistics listener. */
        public static Object b;
        /** Helper for the engine's screens. */
        public static Object c;
    }
}
