package ad.config;

/**
 * The app's server settings handed to the ad layer (app.services.ApiConfig); AdSdkManager reads
 * the ad platforms' base URL from it.
 */
public interface AdPlatformConfig {
}
