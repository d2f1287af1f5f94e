package lib.cleansdk.core.repeat.scan.model;

/**
 * What a duplicate-file clean removed: the number of duplicate groups and the bytes freed.
 */
public class RepeatGroupResult {
    public int fileGroup;
    public long trashSize;
}
