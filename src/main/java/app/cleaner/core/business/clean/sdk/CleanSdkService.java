package app.cleaner.core.business.clean.sdk;

/**
 * Service object the cleaning engine is given at start.
 */
public class CleanSdkService {}
