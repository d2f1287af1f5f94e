/*
 * Builds the toolbox list each time loadItems is called: eight items, each with a label read from
 * string resources through the app context, an action key and the same icon.
 */
package lib.cleaner.core.home.toolbox;

import android.content.Context;

import com.galneto.extreme.R;

import java.util.ArrayList;
import java.util.List;

import app.launch.core.home.model.ToolboxItem;
import appbase.env.runtime.global.AppGlobals;

/**
 * The tools of the toolbox tab, each opening the screen of its action.
 */
public class ToolboxModel {

    /**
     * Returns a new list on every call, so a caller that changes it does not affect later calls.
     */
    public List<ToolboxItem> loadItems() {
        Context context = AppGlobals.context;
        List<ToolboxItem> items = new ArrayList<>();
        // Labels are read when loadItems runs, so they follow the app context's resources at that
        // moment.
        items.add(new ToolboxItem(context.getString(R.string.function_super_clean), "super_trash_clean", R.drawable.toolbox_item_icon));
        items.add(new ToolboxItem(context.getString(R.string.function_super_cooling), "supper_cooling", R.drawable.toolbox_item_icon));
        items.add(new ToolboxItem(context.getString(R.string.function_one_key_speed), "one_key_speed", R.drawable.toolbox_item_icon));
        items.add(new ToolboxItem(context.getString(R.string.toolbox_deep_clean), "deep_clean", R.drawable.toolbox_item_icon));
        items.add(new ToolboxItem(context.getString(R.string.toolbox_qq_clean), "qq_clean", R.drawable.toolbox_item_icon));
        items.add(new ToolboxItem(context.getString(R.string.toolbox_repeat_file), "repeat_file", R.drawable.toolbox_item_icon));
        items.add(new ToolboxItem(context.getString(R.string.toolbox_necessary_app), "necessary_app", R.drawable.toolbox_item_icon));
        items.add(new ToolboxItem(context.getString(R.string.toolbox_speed_5g), "speed_5g", R.drawable.toolbox_item_icon));
        return items;
    }
}
