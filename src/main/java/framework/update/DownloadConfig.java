package framework.update;

import java.io.File;

/**
 * The folder new versions of the app are downloaded to.
 */
public class DownloadConfig {

    public static DownloadConfig current;

    public final File dir;

    public DownloadConfig(File dir) {
        this.dir = dir;
    }
}
