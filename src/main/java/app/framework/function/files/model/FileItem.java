package app.framework.function.files.model;

/**
 * One file the message box keeps.
 */
public class FileItem {
}
