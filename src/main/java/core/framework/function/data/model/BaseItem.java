package core.framework.function.data.model;

/**
 * An item of a list whose rows are picked by type.
 */
public abstract class BaseItem {

    public abstract int getType();
}
