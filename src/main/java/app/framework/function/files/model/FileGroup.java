package app.framework.function.files.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Files the message box keeps together.
 */
public class FileGroup {
    public final List<FileItem> items = new ArrayList<>();
}
