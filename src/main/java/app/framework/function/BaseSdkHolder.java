package app.framework.function;

/**
 * Holds the outside SDKs the core may hand work to; the app's holder adds none of its own.
 */
public class BaseSdkHolder {
}
