/*
 * Hands the loaded toolbox items to the fragment's adapter and then has the fragment refresh its
 * tool list; the fragment's toolboxAdapter must be set before items arrive.
 */
package lib.cleaner.core.home.callback;

import com.galneto.cleaner.home.fragment.ToolBoxFragment;

import java.util.List;

import app.launch.core.home.model.ToolboxItem;
import io.reactivex.functions.Consumer;

/**
 * Shows the loaded toolbox items in the toolbox tab's list.
 */
public class ToolboxDataConsumer implements Consumer<List<ToolboxItem>> {
    public final ToolBoxFragment fragment;

    public ToolboxDataConsumer(ToolBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<ToolboxItem> items) {
        fragment.toolboxAdapter.setData(items);
        fragment.refreshToolList();
    }
}
