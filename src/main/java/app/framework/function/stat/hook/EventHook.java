package app.framework.function.stat.hook;

/**
 * A statistics hook the app hands to the core; the ones that also report implement EventReporter.
 */
public interface EventHook {
}
