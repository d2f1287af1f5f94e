/*
 * Turns a byte array into uppercase hex, two digits per byte.
 */
package lib.adsdk.ui.core.util;

/**
 * Bytes as hex digits.
 */
public final class HexUtils {

    private HexUtils() {
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Negative bytes print unsigned: -1 gives "FF", 10 gives "0A".
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
