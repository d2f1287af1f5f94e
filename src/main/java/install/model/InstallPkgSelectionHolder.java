/*
 * Holds one listener of a Listener interface that declares no methods.
 */
package install.model;

public class InstallPkgSelectionHolder {
    public Listener listener;

    public interface Listener {
    }
}
