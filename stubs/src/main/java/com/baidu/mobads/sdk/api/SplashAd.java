// Stand-in for the Baidu ad SDK's SplashAd: loads a slot's ad from AdServer and shows a plain view in a container.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.Map;
import stubs.AdServer;

public class SplashAd {
    public final String slot;
    public final RequestParameters params;
    public final SplashInteractionListener listener;
    /** The ad served last, null before a load. */
    public Map<String, Object> ad;
    private View view;

    public SplashAd(Context context, String slot, RequestParameters params, SplashInteractionListener listener) {
        this.slot = slot;
        this.params = params;
        this.listener = listener;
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
            listener.onAdFailed(Ads.noAd(s));
            return;
        }
        listener.onADLoaded();
        listener.onAdCacheSuccess();
    }

    public String getBiddingToken() {
        return AdServer.token(slot);
    }

    public String getEcpmLevel() {
        return ad == null ? null : (String) ad.get("ecpmLevel");
    }

    public void show(ViewGroup container) {
        if (ad == null) {
            listener.onAdFailed("not loaded");
            return;
        }
        view = Ads.view(container.getContext(), listener::onAdClick);
        container.addView(view);
        listener.onAdPresent();
        listener.onAdExposed();
    }

    public void destroy() {
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        ad = null;
    }
}
