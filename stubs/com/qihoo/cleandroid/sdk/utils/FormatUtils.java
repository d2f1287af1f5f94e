// Stand-in for the cleaning SDK's FormatUtils (com.qihoo.cleandroid): formats byte sizes.
package com.qihoo.cleandroid.sdk.utils;

import java.util.Locale;

public class FormatUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** The size as number and unit, e.g. {"1.50", "MB"}; negative sizes count as 0. */
    public static String[] getFormatSizeSource(long size) {
        double value = Math.max(size, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 ? String.valueOf((long) value) : String.format(Locale.US, "%.2f", value);
        return new String[]{number, UNITS[unit]};
    }

    /** The size as one text, e.g. "1.50MB". */
    public static String formatTrashSize(long size) {
        String[] parts = getFormatSizeSource(size);
        return parts[0] + parts[1];
    }
}
