/*
 * A list of strings that holds one entry at construction: the absolute path of the APK download
 * directory.
 */
package app.services;

import java.util.ArrayList;

import app.lockscreen.banner.AppHelper;

public final class CacheDirList extends ArrayList<String>
{
    public CacheDirList()
    {
        add(AppHelper.getApkDownloadDir().getAbsolutePath());
    }
}
