package app.ad.launch;

import com.ludashi.business.ad.AdsConfig;

import app.lockscreen.listener.loader.AdLoaderFactory;
import framework.util.func.Mapper;

/**
 * Keeps the ad configs whose platform has a loader, the ones the quit ad loader can load.
 */
public class ConfigTypeFilter implements Mapper<AdsConfig, Boolean> {
    public final QuitAdLoader loader;

    public ConfigTypeFilter(QuitAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public Boolean apply(AdsConfig config) {
        try {
            AdLoaderFactory.getLoader(config.source);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
