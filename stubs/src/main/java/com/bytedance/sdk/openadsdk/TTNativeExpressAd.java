// Stand-in for the Toutiao ad SDK's TTNativeExpressAd: an SDK-rendered ad view with a close control.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import java.util.Map;

public class TTNativeExpressAd extends Ad {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener {
    }

    ExpressAdInteractionListener l;
    TTDislikeDialog dislike;
    public boolean destroyed;
    private final View v;

    TTNativeExpressAd(Map<String, Object> m, Context c, AdSlot s) {
        super(m, c, s);
        v = view(() -> l.onAdShow(getExpressAdView(), type()), () -> l.onAdClicked(getExpressAdView(), type()), () -> {
            if (dislike != null) dislike.show();
        });
    }

    private int type() { return f("interactionType", 0); }

    public View getExpressAdView() { return v; }

    /** Reports render success at the slot's express size. */
    public void render() { l.onRenderSuccess(v, s.expressWidth, s.expressHeight); }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) { this.l = l; }

    /**
     * This listener is ignored here, so only the ExpressAdInteractionListener overload receives
     * events.
     */
    public void setExpressInteractionListener(AdInteractionListener l) {}

    public void setAdInteractionListener(TTNativeAd.AdInteractionListener l) {}

    public void setDislikeDialog(TTDislikeDialog d) { dislike = d; }

    public void setDownloadListener(TTAppDownloadListener l) {}

    public void setVideoAdListener(TTNativeAd.VideoAdListener l) {}

    /**
     * Only a flag is set here and the view stays usable; the real SDK releases the ad.
     */
    public void destroy() { destroyed = true; }
}
