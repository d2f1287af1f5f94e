/*
 * A file storage handler whose root is the APK download directory. It persists user changes
 * through UserIdStore. File saves, file deletes and group updates do nothing, and every file tag
 * is the empty string.
 */
package app.services;

import app.lockscreen.banner.AppHelper;
import app.framework.ad.core.stat.user.UserIdStore;
import app.framework.function.files.api.FileStorageHandler;
import app.framework.function.files.model.FileGroup;
import app.framework.function.files.model.FileItem;

public class FileLogAdapter implements FileStorageHandler
{
    @Override
    public String getRootDir() {
        return AppHelper.getApkDownloadDir().getAbsolutePath();
    }

    @Override
    public void onUserChanged(String userId) {
        UserIdStore.save(userId);
    }

    @Override
    public void onFileSaved(String name, FileItem item) {

    }

    @Override
    public void onUserCleared() {
        // Clearing stores an empty id instead of removing the stored entry.
        UserIdStore.save("");
    }

    @Override
    public void onGroupUpdated(FileGroup group) {

    }

    @Override
    public void onFileDeleted(FileItem item) {

    }

    @Override
    public String getFileTag(FileItem item) {
        return "";
    }
}
