package app.framework.function.files.model;

/**
 * Files the message box keeps together.
 */
public class FileGroup {
}
