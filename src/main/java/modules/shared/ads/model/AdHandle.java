package modules.shared.ads.model;

/**
 * A loaded ad: its platform (type: 1 Pangle, 2 GDT, 4 Kuaishou, 5 Torch, 6 JD, 7 Fun) and the
 * platform's own ad object.
 */
public class AdHandle {
    public int type;
    public Object ad;

    public AdHandle(int type, Object ad) {
        this.type = type;
        this.ad = ad;
    }
}
