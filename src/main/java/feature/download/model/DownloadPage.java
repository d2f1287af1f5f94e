package feature.download.model;

/**
 * The screen a download was started from.
 */
public enum DownloadPage {
    PAGE_RESULT
}
