// Stand-in for FreeReflection, which can't be had here: lifting the hidden-API limits is not
// needed on this host, so unseal only answers success.
package me.weishu.reflection;

import android.content.Context;

public final class Reflection {

    private Reflection() {
    }

    /** 0 means success. */
    public static int unseal(Context context) {
        return 0;
    }
}
