// Stand-in for the Baidu ad SDK's ExpressInterstitialAd: loads a slot's ad from AdServer and shows it in a dialog.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import java.util.Map;
import stubs.AdServer;

public class ExpressInterstitialAd {
    public final String slot;
    public RequestParameters params;
    public ExpressInterstitialListener listener;
    /** The ad served last, null before a load. */
    public Map<String, Object> ad;
    public boolean destroyed;

    public ExpressInterstitialAd(Context context, String slot) {
        this.slot = slot;
    }

    public void setRequestParameters(RequestParameters p) {
        params = p;
    }

    public void setLoadListener(ExpressInterstitialListener l) {
        listener = l;
    }

    public void setDownloadListener(Object l) {
    }

    public void setAdDislikeListener(Object l) {
    }

    public void load() {
        serve(slot);
    }

    public void loadBiddingAd(String token) {
        serve(AdServer.slotOf(token));
    }

    private void serve(String s) {
        ad = Ads.first(s);
        if (ad == null) {
            listener.onNoAd(Ads.NO_AD, Ads.noAd(s));
            return;
        }
        listener.onADLoaded();
        listener.onAdCacheSuccess();
    }

    public String getBiddingToken() {
        return AdServer.token(slot);
    }

    public void show(Activity a) {
        if (ad == null) {
            listener.onAdFailed(Ads.NO_AD, "not loaded");
            return;
        }
        Ads.dialog(a, () -> listener.onAdClick(), () -> listener.onAdClose());
        listener.onADExposed();
    }

    public void destroy() {
        destroyed = true;
        ad = null;
    }
}
