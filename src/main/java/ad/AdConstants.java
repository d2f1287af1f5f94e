/*
 * Mutable static fallbacks for ad type and id, both starting at -1.
 */
package ad;

public final class AdConstants {
    public static int defaultType = -1;
    public static int defaultId = -1;
}
