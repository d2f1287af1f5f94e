package sdk.game.core.image;

import android.content.Context;
import android.widget.ImageView;

import app.base.common.image.loader.ImageTask;

/**
 * Loads game icons into image views, showing a placeholder until the icon arrives.
 */
public class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    public void load(Context context, String url, ImageView target, int placeholderRes) {
        ImageTask.Builder builder = new ImageTask.Builder(context);
        builder.url = url;
        builder.target = target;
        builder.placeholderRes = placeholderRes;
        builder.errorRes = placeholderRes;
        ImageTask.load(new ImageTask(builder, null));
    }
}
