package ad.model;

import android.app.Activity;
import android.content.Context;

import appbase.env.runtime.global.AppGlobals;

/**
 * One ad request. The loaders read the platform (source), the slot (codeId), the number of ads
 * (loadCount), the context and, for JD, the size; the other fields are the callers' wishes for
 * the ad's look and behaviour, which the loaders do not read.
 */
public class AdLoadParams {
    public Context context;
    public Activity activity;
    /** The platform: 1 Pangle, 2 GDT, 4 Kuaishou, 5 Torch, 6 JD, 7 Fun. */
    public int source;
    /** The platform's slot (code) id. */
    public String codeId;
    /** How many ads to load (banners); 0 means one. */
    public int loadCount;
    /** Width and height in pixels; -1 match parent, -2 wrap content. */
    public int width;
    public int height;
    /** Back ad kind: 1 splash, 2 reward video, 3 draw feed. */
    public int type;
    public boolean isGdt;
    public boolean autoRefresh = true;
    /** Set when the caller renders the views itself (BaseBannerAd). */
    public boolean manualRender;

    public String adUnitId;
    public Object extra;
    public int scene;
    public int adIndex;
    public int adCount;
    public int showCount;
    public int cacheSize;
    public int containerId;
    public int timeout;
    public int timeoutMillis;
    public int delayMillis;
    public int retryCount;
    public int loadStrategy;
    public int priority;
    public int orientation;
    public int viewType;
    public int aspectRatioType;
    public int funcType;
    public int closeType;
    public int animType;
    public int adWidth;
    public int adHeight;
    public int expressWidth;
    public int expressHeight;
    public int margin;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public int bottomMargin;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int cornerRadius;
    public boolean preload;
    public boolean lazyLoad;
    public boolean autoLoad;
    public boolean autoShow;
    public boolean autoPlay;
    public boolean autoClose;
    public boolean forceRefresh;
    public boolean refreshEnabled;
    public boolean cacheEnabled;
    public boolean useCache;
    public boolean allowSkip;
    public boolean allowClose;
    public boolean closable;
    public boolean clickable;
    public boolean showClose;
    public boolean showDislike;
    public boolean showLogo;
    public boolean showAdLogo;
    public boolean showTitle;
    public boolean showDesc;
    public boolean showIcon;
    public boolean showDownloadDialog;
    public boolean supportDeepLink;
    public boolean muted;
    public boolean mute;
    public boolean volumeOn;
    public boolean fullScreen;
    public boolean darkMode;
    public boolean shake;
    public boolean expressOnly;
    public boolean isBanner;
    public boolean isNative;
    public boolean isSourceTwo;
    public boolean hotStart;
    public boolean testMode;
    public boolean logEnabled;
    public boolean debug;

    /**
     * The context the ad is made with: the activity, else the context, else the app.
     */
    public Context getContext() {
        if (activity != null) {
            return activity;
        }
        return context != null ? context : AppGlobals.context;
    }
}
