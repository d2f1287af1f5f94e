package app.cleaner.core.business.clean.sdk;

/**
 * Ad listener the cleaning engine is given at start.
 */
public class CleanAdListener {
    public static final CleanAdListener INSTANCE = new CleanAdListener();
}
