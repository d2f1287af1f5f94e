// Stand-in for the cleaning SDK's obfuscated settings holder e$h (device provider, key, data
// version, channel and sync configs), also used by the game screens to load icons. It keeps
// what the app sets and checks no key.
package g.e.e.a.c.b.a;

import android.content.Context;
import android.widget.ImageView;

import sdk.game.core.image.ImageLoader;

public class e$h {
    public static Object i;
    public static String k;
    public static String l;
    public static Object g_3;
    public static Object h;

    public void r0(Context context, String url, ImageView target) {
        ImageLoader.INSTANCE.load(context, url, target, 0);
    }
}
