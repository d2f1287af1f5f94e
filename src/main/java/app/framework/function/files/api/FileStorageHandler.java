package app.framework.function.files.api;

import app.framework.function.files.model.FileGroup;
import app.framework.function.files.model.FileItem;

/**
 * Where the message box keeps its files, and what it tells the app about them.
 */
public interface FileStorageHandler {

    String getRootDir();

    void onUserChanged(String userId);

    void onFileSaved(String name, FileItem item);

    void onUserCleared();

    void onGroupUpdated(FileGroup group);

    void onFileDeleted(FileItem item);

    String getFileTag(FileItem item);
}
