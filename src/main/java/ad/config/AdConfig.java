package ad.config;

import ad.listener.AdEventListener;

/**
 * What the ad layer is started with (AdSdkManager.setConfig): the app ids of the platforms, the
 * debug and notification switches and the app-wide ad listener.
 */
public class AdConfig {
    public String appName;
    public String ttAppId;
    public String gdtAppId;
    public String ksAppId;
    public String baiduAppId;
    public String torchAppId;
    public String jdAppId;
    public String fsAppId;
    /** Turns on the platforms' debug logs. */
    public boolean debugMode;
    public boolean personalizedAds;
    public boolean testChannel;
    /** Lets the platforms show download notifications. */
    public boolean showNotification;
    /** Hears the show, click and dismiss of every ad. */
    public AdEventListener eventListener;
    /** Platform privacy hooks (device id, location); null keeps each platform's defaults. */
    public Object customController;
    public Object privacyConfig;
    /** Extra init options for Torch. */
    public Object torchOption;
    public AdPlatformConfig platformConfig;
}
