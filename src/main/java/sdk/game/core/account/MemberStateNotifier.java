package sdk.game.core.account;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners that the user's membership (vip state) changed.
 */
public final class MemberStateNotifier {

    public static final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private MemberStateNotifier() {
    }

    public static void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
