package framework.util.func;

import app.framework.common.util.func.Func;

/**
 * A {@link Func} that maps a list item or a config to a value, used as a filter: the config and
 * result-list filters return a Boolean that says whether the item is kept.
 *
 * @param <A> the argument type
 * @param <R> the result type
 */
public interface Mapper<A, R> extends Func<A, R> {
}
