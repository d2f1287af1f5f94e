package ad.view.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.listener.BannerAdCallback;
import ad.model.AdLoadParams;
import ad.model.AdResult;
import framework.thread.MainThread;

/**
 * A loaded banner or feed ad as a view. Each loader subclasses it for its platform (renderAd,
 * destroyAd) and passes the platform's answers to the on* methods; the platform's ad view goes
 * inside once rendered, and the events go to the listener bound with setActiveListener.
 */
public abstract class AdView extends FrameLayout {
    /** The request the ad was loaded for; its source is the platform that served it. */
    public final AdLoadParams params;
    public BannerAdCallback listener;
    /** Set when a render starts, and by destroy so that a destroyed ad is not laid out again. */
    private boolean renderStarted;

    public AdView(Context context, AdLoadParams params) {
        super(context);
        this.params = params;
    }

    public AdLoadParams getAdData() {
        return params;
    }

    /**
     * Binds the listener, which hears at once that the ad is loaded (the view exists only then).
     */
    public void setActiveListener(BannerAdCallback listener) {
        this.listener = listener;
        listener.onAdLoaded(this);
    }

    /**
     * Lays the ad out through its platform, once; the answer is onRenderSuccess.
     */
    public void render() {
        if (!renderStarted) {
            renderStarted = true;
            renderAd();
        }
    }

    /**
     * Makes the ad visible, rendering it when nobody has.
     */
    public void show() {
        setVisibility(VISIBLE);
        render();
    }

    /**
     * Back on screen after a pause: an ad not rendered yet is rendered now.
     */
    public void resume() {
        render();
    }

    public void destroy() {
        listener = null;
        renderStarted = true;
        removeAllViews();
        destroyAd();
    }

    /**
     * An ad put on screen without render (a list row, a dialog) renders once attached, after the
     * attach pass (a render may add the platform's view).
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MainThread.handler.post(this::render);
    }

    protected abstract void renderAd();

    protected abstract void destroyAd();

    /** The platform laid the ad out as content. */
    public void onRendered(View content) {
        removeAllViews();
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (listener != null) {
            listener.onRenderSuccess(this);
        }
    }

    public void onShown() {
        if (listener != null) {
            listener.onAdShow(this);
        }
        AdResult.reportGlobal(AdResult.SHOW);
    }

    public void onClicked() {
        if (listener != null) {
            listener.onAdClick(this);
        }
        AdResult.reportGlobal(AdResult.CLICK);
    }

    public void onClosed() {
        if (listener != null) {
            listener.onAdClose(this);
        }
        AdResult.reportGlobal(AdResult.DISMISS);
    }
}
