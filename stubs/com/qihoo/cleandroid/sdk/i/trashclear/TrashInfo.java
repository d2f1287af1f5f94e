// Stand-in for the cleaning SDK's TrashInfo (com.qihoo.cleandroid): one junk item a scan found.
package com.qihoo.cleandroid.sdk.i.trashclear;

public class TrashInfo {
    public static final int TYPE_CACHE = 1;
    public static final int TYPE_TEMP = 2;
    public static final int TYPE_APK = 3;
    public static final int TYPE_EMPTY_FOLDER = 4;
    public static final int TYPE_SPECIAL = 5;

    public String path;
    public String packageName;
    public int dataType;
    public int type;
    public long size;
    public boolean isSelected = true;
}
