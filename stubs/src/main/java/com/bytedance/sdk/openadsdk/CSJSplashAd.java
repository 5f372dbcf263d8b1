// Stand-in for the Toutiao ad SDK's CSJSplashAd: a splash view with a skip control.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import java.util.Map;

public class CSJSplashAd extends Ad {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashCardListener {
    }

    SplashAdListener l;
    private final View v;

    CSJSplashAd(Map<String, Object> m, Context c, AdSlot s) {
        super(m, c, s);
        v = view(() -> l.onSplashAdShow(this), () -> l.onSplashAdClick(this), () -> l.onSplashAdClose(this, 1));
    }

    public int getInteractionType() { return f("interactionType", 0); }

    public View getSplashView() { return v; }

    public void setSplashAdListener(SplashAdListener l) { this.l = l; }

    /**
     * These three setters drop their listener, so download, card and interaction events never
     * fire. The real ad delivers them to the listener it is given.
     */
    public void setDownloadListener(TTAppDownloadListener l) {}

    public void setSplashCardListener(SplashCardListener l) {}

    public void setAdInteractionListener(TTNativeAd.AdInteractionListener l) {}
}
