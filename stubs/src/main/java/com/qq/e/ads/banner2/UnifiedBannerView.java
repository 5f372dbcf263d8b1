// Stand-in for the Tencent ad SDK's UnifiedBannerView: a banner layout filled from AdServer.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;
import com.qq.e.comm.util.Ads;
import java.util.Map;
import stubs.Screens;

public class UnifiedBannerView extends FrameLayout {
    private final String slot;
    private final UnifiedBannerADListener l;
    private Map<String, Object> ad;
    public int refresh;

    public UnifiedBannerView(Activity a, String posId, UnifiedBannerADListener l) {
        super(a);
        slot = posId;
        this.l = l;
    }

    /** Adds the ad's view (a click reports clicked, left application) and a close view. */
    public void loadAD() {
        ad = Ads.first(slot, l::onNoAD);
        if (ad == null) return;
        addView(Screens.view(getContext(), () -> {
            l.onADClicked();
            l.onADLeftApplication();
        }));
        addView(Screens.view(getContext(), () -> {
            removeAllViews();
            l.onADClosed();
        }));
        l.onADReceive();
    }

    /** Exposure: a loaded banner is attached to a window. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null) l.onADExposure();
    }

    public int getEcpm() {
        Object ecpm = ad == null ? null : ad.get("ecpm");
        return ecpm == null ? -1 : (Integer) ecpm;
    }

    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    public void destroy() {
        removeAllViews();
        ad = null;
    }
}
