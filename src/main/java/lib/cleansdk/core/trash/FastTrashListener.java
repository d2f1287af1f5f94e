package lib.cleansdk.core.trash;

/**
 * Listener of the fast-clean details list.
 */
public interface FastTrashListener {
}
