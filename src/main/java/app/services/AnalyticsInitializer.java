/*
 * Starts the analytics SDK once per process, gated on a permission. initIfPermitted continues only
 * in the main process. On API 23 and later it also requires READ_PHONE_STATE to be granted, then
 * calls initAnalytics. initAnalytics builds a g.e.a.g_2 config from the app channel. Under a lock
 * on g.e.a.a_2 it fills that class's static fields, but only while its e field is still null.
 */
package app.services;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import appbase.env.runtime.global.AppGlobals;

import g.e.a.a3;
import g.e.a.c3;
import g.e.a.f3;
import g.e.a.m0;
import g.e.a.v;

public class AnalyticsInitializer
{
    /**
     * Set before setup starts and never reset, so every later call returns at once. This holds
     * even if the first call did not finish.
     */
    public static boolean initialized = false;

    public static void initAnalytics()
    {
        if (initialized)
        {
            return;
        }

        Context context = AppGlobals.context;

        initialized = true;
        g.e.a.g_2 config = new g.e.a.g_2("", AppGlobals.appInfo.channel);
        config.h = g.e.a.o2.a_2.a;
        if (!TextUtils.isEmpty(""))
        {
            config.g = "";
        }

        config.e = true;
        config.b = true;
        // The null check on e, made while holding the class lock, lets this block run at most once
        // even across threads. This is independent of the initialized flag.
        synchronized (g.e.a.a_2.class)
        {
            if (g.e.a.a_2.e == null)
            {
                a3.a(context, null);
                a3.b("Inited Begin", null);
                // The steps below depend on each other in order: e feeds f3 and m0, a feeds f3 and
                // m0, and b feeds m0. Reordering them would pass null into the constructors.
                Application application = g.e.a.a_2.e = (Application) context.getApplicationContext();

                g.e.a.a_2.a = new c3(application, config);

                g.e.a.a_2.b = new f3(g.e.a.a_2.e, g.e.a.a_2.a);
                g.e.a.a_2.d = new v(null);
                g.e.a.a_2.g_3 = new m0(g.e.a.a_2.e, g.e.a.a_2.a, g.e.a.a_2.b);
                // The lifecycle callbacks held in d are registered only when the config's n flag
                // is set.
                if (config.n)
                {
                    g.e.a.a_2.e.registerActivityLifecycleCallbacks(g.e.a.a_2.d);
                }

                g.e.a.a_2.c = 1;
                g.e.a.a_2.f = config.b;

                a3.b("Inited End", null);
            }
        }
        
        Log.i("TeaLog", "AppLog inited");
    }

    public static void initIfPermitted()
    {
        if (!AppGlobals.appInfo.isMainProcess())
        {
            return;
        }
        // Below API 23, permissions are granted at install time, so no runtime check is made
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(AppGlobals.context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            {
                Log.i("TeaLog", "no permission");
                return;
            }
        }
        initAnalytics();
    }
}
