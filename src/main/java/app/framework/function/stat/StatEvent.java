package app.framework.function.stat;

/**
 * One statistics event: what part of the app (category) and what happened (action).
 */
public class StatEvent {

    public final String category;
    public final String action;

    public StatEvent(String category, String action) {
        this.category = category;
        this.action = action;
    }
}
