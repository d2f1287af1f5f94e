package common.util;

/**
 * String building helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** A new StringBuilder that starts with the given text (nothing when it is null). */
    public static StringBuilder newBuilder(String start) {
        StringBuilder builder = new StringBuilder();
        if (start != null) {
            builder.append(start);
        }
        return builder;
    }

    /** Joins the string forms of the parts with nothing in between; a null part adds "null". */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
