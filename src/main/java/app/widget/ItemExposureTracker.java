package app.widget;

/**
 * Reports list rows as they come into view.
 */
public class ItemExposureTracker {

    /**
     * Told about each data row (header rows not counted) that is on screen.
     */
    public interface OnItemShownListener {
        void onItemShown(int position);
    }
}
