package base.core.list;

/**
 * An entry of a list screen that may have to wait before it can be used. The screen's monitor
 * asks isValid once a second, so an entry may count a wait down on each call.
 */
public interface ListItem {

    /** Whether the entry is ready now. */
    boolean isValid();
}
