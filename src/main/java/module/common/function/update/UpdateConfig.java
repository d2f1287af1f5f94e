package module.common.function.update;

/**
 * The update module's settings: where the update check goes ("%s" takes the token) and whether
 * failed checks are reported.
 */
public class UpdateConfig {

    public static UpdateConfig instance;

    public final boolean trackException;
    public final String updateUrl;

    public UpdateConfig(Builder builder, Object extra) {
        trackException = builder.trackException;
        updateUrl = builder.updateUrl;
    }

    public static class Builder {
        public boolean trackException;
        public String updateUrl;
    }
}
