// Stand-in for the Baidu ad SDK's ExpressInterstitialAd: loads a slot's ad from AdServer and shows it in a dialog.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import stubs.Screens;

public class ExpressInterstitialAd extends Ads {
    public RequestParameters params;
    public ExpressInterstitialListener listener;
    public boolean destroyed;

    public ExpressInterstitialAd(Context context, String slot) {
        super(slot);
    }

    public void setRequestParameters(RequestParameters p) {
        params = p;
    }

    public void setLoadListener(ExpressInterstitialListener l) {
        listener = l;
    }

    /**
     * Both setters drop their listener, so no download or dislike event is ever reported. The real
     * ad reports those events to the listener it is given.
     */
    public void setDownloadListener(Object l) {
    }

    public void setAdDislikeListener(Object l) {
    }

    void loaded() {
        listener.onADLoaded();
        listener.onAdCacheSuccess();
    }

    void noAd(String msg) {
        listener.onNoAd(Ads.NO_AD, msg);
    }

    public void show(Activity a) {
        if (ad == null) {
            listener.onAdFailed(Ads.NO_AD, "not loaded");
            return;
        }
        Screens.dialog(a, () -> listener.onAdClick(), () -> listener.onAdClose());
        listener.onADExposed();
    }

    public void destroy() {
        destroyed = true;
        ad = null;
    }
}
