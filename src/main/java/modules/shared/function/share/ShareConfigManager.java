/*
 * Builds a ShareConfig for the update package in the current download folder: its file, whether it
 * exists, whether to offer the install dialog, and its MD5 as lowercase hex.
 */
package modules.shared.function.share;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import framework.update.DownloadConfig;
import framework.update.UpdateManager;

/**
 * Reads the downloaded app update from the download folder.
 */
public final class ShareConfigManager {

    private ShareConfigManager() {
    }

    public static ShareConfig getConfig() {
        ShareConfig config = new ShareConfig();
        // With no current download config, the result keeps its defaults: no file, disabled, no
        // dialog and an empty code.
        if (DownloadConfig.current == null) {
            return config;
        }
        config.apk = new File(DownloadConfig.current.dir, UpdateManager.apkFileName());
        config.enabled = config.apk.isFile();
        config.showDialog = config.enabled;
        if (config.enabled) {
            config.code = md5(config.apk);
        }
        return config;
    }

    static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read returns -1 at the end of the file, feeding each
            // chunk to the digest.
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two zero-padded hex digits, so a 16-byte MD5 gives 32
                // characters, and the byte 0x0a gives "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
