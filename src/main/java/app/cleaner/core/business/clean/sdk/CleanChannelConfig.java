package app.cleaner.core.business.clean.sdk;

/**
 * Channel settings the cleaning engine is given at start.
 */
public class CleanChannelConfig {}
