package app.cleaner.core.business.clean.sdk;

/**
 * Statistics listener the cleaning engine is given at start.
 */
public class CleanStatListener {}
