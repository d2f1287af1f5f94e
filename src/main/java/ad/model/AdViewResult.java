package ad.model;

import modules.shared.ads.model.AdHandle;

/**
 * A loaded view ad (draw feed, splash): the ad handle under the ad layer's name.
 */
public class AdViewResult extends AdHandle {

    public AdViewResult(int type, Object ad) {
        super(type, ad);
    }
}
