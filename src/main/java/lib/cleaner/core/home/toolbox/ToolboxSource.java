/*
 * Emits the model's toolbox items as one list and then completes, running loadItems once for each
 * subscription.
 */
package lib.cleaner.core.home.toolbox;

import java.util.List;

import app.launch.core.home.model.ToolboxItem;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the toolbox items of the model once.
 */
public class ToolboxSource implements ObservableOnSubscribe<List<ToolboxItem>> {
    public final ToolboxModel model;

    public ToolboxSource(ToolboxModel model) {
        this.model = model;
    }

    @Override
    public void subscribe(ObservableEmitter<List<ToolboxItem>> emitter) {
        emitter.onNext(model.loadItems());
        emitter.onComplete();
    }
}
