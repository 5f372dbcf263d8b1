// Stand-in for the Baidu ad SDK's SplashAd: loads a slot's ad from AdServer and shows a plain view in a container.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import stubs.Screens;

public class SplashAd extends Ads {
    public final RequestParameters params;
    public final SplashInteractionListener listener;
    private View view;

    public SplashAd(Context context, String slot, RequestParameters params, SplashInteractionListener listener) {
        super(slot);
        this.params = params;
        this.listener = listener;
    }

    void loaded() {
        listener.onADLoaded();
        listener.onAdCacheSuccess();
    }

    void noAd(String msg) {
        listener.onAdFailed(msg);
    }

    public String getEcpmLevel() {
        return ad == null ? null : (String) ad.get("ecpmLevel");
    }

    public void show(ViewGroup container) {
        if (ad == null) {
            listener.onAdFailed("not loaded");
            return;
        }
        view = Screens.view(container.getContext(), listener::onAdClick);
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
