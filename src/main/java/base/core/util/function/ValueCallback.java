package base.core.util.function;

/**
 * A one-argument function: takes a value, returns a result. The root of the app's function
 * interfaces ({@link app.framework.common.util.func.Func} and {@link framework.util.func.Mapper}
 * extend it), so any of them can be handed to code that asks for a ValueCallback.
 *
 * @param <A> the argument type
 * @param <R> the result type ({@link Void} when there is none)
 */
public interface ValueCallback<A, R> {

    R apply(A value);
}
