package app.clean.core.engine.fast;

import android.content.Context;

import com.qihoo.cleandroid.sdk.BaseClearHelper;

/**
 * The junk scan behind the home tab's one-tap clean: caches, temporary files, leftover APKs and
 * empty folders.
 */
public class FastClearHelper extends BaseClearHelper {

    public FastClearHelper(Context context) {
        super(context);
    }
}
