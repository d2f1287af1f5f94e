package sdk.game.core.home;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the cells of a game list to check whether they are on screen (after a layout or scroll).
 */
public class VisibilityNotifier {

    public interface Listener {
        void onVisibilityCheck();
    }

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void add(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyCheck() {
        for (Listener listener : listeners) {
            listener.onVisibilityCheck();
        }
    }
}
