package app.base.common.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import app.framework.common.thread.ThreadPools;
import app.net.config.ServerConfig;
import framework.thread.MainThread;
import framework.utils.log.Logger;

/**
 * Loads one image into a view and/or callbacks. Set up a {@link Builder} (url, target, callbacks,
 * placeholder and error resources, display mode, asBitmap), wrap it in an ImageTask and call
 * {@link #load(ImageTask)}. The placeholder resource shows at once; an http(s) URL is downloaded
 * on a background thread with HttpURLConnection and decoded with BitmapFactory (a file path is
 * read directly, other URLs such as content:// go through the ContentResolver); the result is
 * delivered on the main thread. On failure the error resource is shown and the callbacks hear
 * onFailed(). A view reused for another image (a recycled list row) only gets its latest task's
 * result. Decoded bitmaps are kept in a small memory cache.
 */
public class ImageTask implements Runnable {

    /** The result the load ends with. */
    public interface Callback {

        void onFailed();

        void onSuccess(Drawable drawable);
    }

    /** The settings of one load. */
    public static class Builder {

        public final Context context;
        /** Where the image comes from. */
        public String url;
        /** The view to show it in: an ImageView gets it as its image, another view as background. */
        public View target;
        /** Told the result, on the main thread. */
        public List<Callback> callbacks;
        /** Deliver a still bitmap, as every load does. */
        public boolean asBitmap;
        /** Drawable resource shown in the target while loading; 0 for none. */
        public int placeholderRes;
        /** Drawable resource shown in the target when the load fails; 0 for none. */
        public int errorRes;
        /** How the target ImageView fits the image: 1001 crops it to fill; 0 keeps the view's own scale type. */
        public int displayMode;

        public Builder(Context context) {
            this.context = context;
        }
    }

    private static final String TAG = "ImageTask";
    private static final int DISPLAY_CENTER_CROP = 1001;
    private static final int CONNECT_TIMEOUT_MS = 10_000;
    private static final int READ_TIMEOUT_MS = 15_000;

    private static final Executor EXECUTOR = ThreadPools.newExecutor(3, 3, "image-loader");

    /** Decoded bitmaps by url, limited to an eighth of the heap (in KB). */
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return Math.max(1, value.getByteCount() / 1024);
                }
            };

    /** The latest task of each target view; only touched on the main thread. */
    private static final Map<View, ImageTask> BOUND = new WeakHashMap<>();

    private final Context context;
    private final String url;
    private final View target;
    private final List<Callback> callbacks = new ArrayList<>();
    private final int placeholderRes;
    private final int errorRes;
    private final int displayMode;

    /**
     * Takes the builder's settings as they are now. {@code callback}, when not null, is told the
     * result after the builder's callbacks.
     */
    public ImageTask(Builder builder, Callback callback) {
        Context given = builder.context;
        this.context = given != null && given.getApplicationContext() != null ? given.getApplicationContext() : given;
        this.url = builder.url;
        this.target = builder.target;
        if (builder.callbacks != null) {
            for (Callback c : builder.callbacks) {
                if (c != null) {
                    callbacks.add(c);
                }
            }
        }
        if (callback != null) {
            callbacks.add(callback);
        }
        this.placeholderRes = builder.placeholderRes;
        this.errorRes = builder.errorRes;
        this.displayMode = builder.displayMode;
    }

    /** Starts the load (from any thread; the work on views happens on the main thread). */
    public static void load(final ImageTask task) {
        if (task == null) {
            return;
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                task.begin();
            }
        });
    }

    /** Main thread: binds the target, shows the placeholder, then answers from cache or downloads. */
    private void begin() {
        if (target != null) {
            BOUND.put(target, this);
            if (target instanceof ImageView && displayMode == DISPLAY_CENTER_CROP) {
                ((ImageView) target).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (placeholderRes != 0) {
                showResource(target, placeholderRes);
            }
        }
        if (TextUtils.isEmpty(url) || context == null) {
            deliver(null);
            return;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            deliver(new BitmapDrawable(context.getResources(), cached));
            return;
        }
        EXECUTOR.execute(this);
    }

    /** Background thread: reads and decodes the image, then hands it to the main thread. */
    @Override
    public void run() {
        Drawable result = null;
        try {
            Bitmap bitmap = read();
            if (bitmap != null) {
                CACHE.put(url, bitmap);
                result = new BitmapDrawable(context.getResources(), bitmap);
            }
        } catch (IOException | RuntimeException e) {
            Logger.w(TAG, "load failed", url, e);
        }
        final Drawable drawable = result;
        MainThread.handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(drawable);
            }
        });
    }

    private Bitmap read() throws IOException {
        String lower = url.toLowerCase(java.util.Locale.US);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return download(url);
        }
        try (InputStream in = url.startsWith("/") ? new FileInputStream(url)
                : context.getContentResolver().openInputStream(Uri.parse(url))) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        }
    }

    /** GETs the URL at the address ServerConfig resolves it to. */
    private static Bitmap download(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.resolve(address)).openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Main thread: shows the result (or the error image) and tells the callbacks. */
    private void deliver(Drawable drawable) {
        if (target != null && BOUND.get(target) == this) {
            BOUND.remove(target);
            if (drawable != null) {
                showDrawable(target, drawable);
            } else if (errorRes != 0) {
                showResource(target, errorRes);
            }
        }
        for (Callback callback : callbacks) {
            if (drawable != null) {
                callback.onSuccess(drawable);
            } else {
                callback.onFailed();
            }
        }
    }

    private static void showDrawable(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    private static void showResource(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
    }
}
