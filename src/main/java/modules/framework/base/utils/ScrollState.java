package modules.framework.base.utils;

/**
 * The rows a list last showed, so a scroll listener reports only a changed range.
 */
public class ScrollState {
    public int first = -1;
    public int last = -1;

    /** Keeps the range; returns whether it differs from the one kept before. */
    public boolean update(int first, int last) {
        boolean changed = first != this.first || last != this.last;
        this.first = first;
        this.last = last;
        return changed;
    }
}
