package app.framework.common.util.func;

import base.core.util.function.ValueCallback;

/**
 * A function from one value to a result. Used raw (as {@code Object apply(Object)}) by the launch
 * callbacks and generically (such as {@code Func<String, Void>}) elsewhere. It extends
 * {@link ValueCallback}, so a Func can be passed where a task asks for its action callback.
 *
 * @param <A> the argument type
 * @param <R> the result type
 */
public interface Func<A, R> extends ValueCallback<A, R> {

    @Override
    R apply(A value);
}
