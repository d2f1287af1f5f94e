package app.cleaner.core.business.clean.sdk;

/**
 * Device information source the cleaning engine is given at start.
 */
public class CleanDeviceProvider {}
