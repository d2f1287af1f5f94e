package app.cleaner.core.business.clean.sdk;

/**
 * Sync settings the cleaning engine is given at start.
 */
public class CleanSyncConfig {}
