package testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds views by what the user reads on them. */
public final class Views {

    private Views() {
    }

    /** The first shown TextView under view whose text is text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
