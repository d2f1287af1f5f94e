package app.base.common.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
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
 * on a background thread with HttpURLConnection and decoded with BitmapFactory (other URLs, such as
 * file://, content:// or android.resource://, go through the ContentResolver); the result is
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
        /** Always deliver a still bitmap; otherwise an animated GIF plays (Android 9 and up). */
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
    private static final int MAX_BYTES = 20 * 1024 * 1024;

    private static final Executor EXECUTOR = ThreadPools.newExecutor(3, 3, "image-loader");

    /** Decoded bitmaps by url and requested size, limited to an eighth of the heap (in KB). */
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
    private final boolean asBitmap;
    private final int placeholderRes;
    private final int errorRes;
    private final int displayMode;
    /** The longest side wanted, in pixels: the image is decoded no larger than needed for it. */
    private int requestedSize;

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
        this.asBitmap = builder.asBitmap;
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
        requestedSize = requestedSize();
        if (TextUtils.isEmpty(url) || context == null) {
            deliver(null);
            return;
        }
        Bitmap cached = CACHE.get(cacheKey());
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
            byte[] data = read();
            if (data != null && data.length > 0) {
                result = decode(data);
            }
        } catch (IOException | RuntimeException e) {
            Logger.w(TAG, "load failed", url, e);
        } catch (OutOfMemoryError e) {
            Logger.e(TAG, "image too large", url, e);
        }
        final Drawable drawable = result;
        MainThread.handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(drawable);
            }
        });
    }

    private byte[] read() throws IOException {
        String lower = url.toLowerCase(java.util.Locale.US);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return download(url);
        }
        InputStream in = url.startsWith("/") ? new FileInputStream(url)
                : context.getContentResolver().openInputStream(Uri.parse(url));
        if (in == null) {
            return null;
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    /** GETs the URL at the address ServerConfig resolves it to. */
    private static byte[] download(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.resolve(address)).openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + address);
            }
            InputStream in = connection.getInputStream();
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            if (out.size() > MAX_BYTES) {
                throw new IOException("image larger than " + MAX_BYTES + " bytes");
            }
        }
        return out.toByteArray();
    }

    private Drawable decode(byte[] data) throws IOException {
        if (!asBitmap && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isGif(data)) {
            // An animated drawable; it starts playing when delivered.
            return ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(data)));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, requestedSize);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return null;
        }
        CACHE.put(cacheKey(), bitmap);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private static boolean isGif(byte[] data) {
        return data.length > 6 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8';
    }

    /** The largest power of two that keeps the image's longer side at least {@code wanted}. */
    private static int sampleSize(int width, int height, int wanted) {
        int longer = Math.max(width, height);
        int sample = 1;
        while (wanted > 0 && longer / (sample * 2) >= wanted) {
            sample *= 2;
        }
        return sample;
    }

    /** The target's longest side (laid out or from its layout params), else the screen width. */
    private int requestedSize() {
        int size = 0;
        if (target != null) {
            size = Math.max(target.getWidth(), target.getHeight());
            ViewGroup.LayoutParams params = target.getLayoutParams();
            if (size <= 0 && params != null) {
                size = Math.max(params.width, params.height);
            }
        }
        if (size <= 0 && context != null) {
            size = context.getResources().getDisplayMetrics().widthPixels;
        }
        return size;
    }

    private String cacheKey() {
        return url + "@" + requestedSize;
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
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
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
