package app.cleaner.core.business.clean.sdk;

/**
 * Helper for the cleaning engine's screens, given at start.
 */
public class CleanSdkHelper {}
