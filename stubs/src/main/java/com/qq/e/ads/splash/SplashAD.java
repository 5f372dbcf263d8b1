// Stand-in for the Tencent ad SDK's SplashAD: a splash from AdServer, fetched first, shown in a container.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;
import com.qq.e.comm.listeners.DownloadConfirmListener;
import com.qq.e.comm.listeners.RewardListener;
import com.qq.e.comm.util.Ads;
import java.util.Map;
import stubs.Screens;

public class SplashAD {
    private final String slot;
    private final SplashADListener l;
    private Map<String, Object> ad;
    private DownloadConfirmListener downloadConfirmListener;
    private RewardListener rewardListener;
    public final int fetchTimeout;

    public SplashAD(Activity a, String posId, SplashADListener l, int fetchTimeout) {
        this(a, posId, l, fetchTimeout, null);
    }

    public SplashAD(Activity a, String posId, SplashADListener l, int fetchTimeout, String token) {
        slot = Ads.slot(posId, token);
        this.l = l;
        this.fetchTimeout = fetchTimeout;
    }

    /** Loads without showing; the ad expires in an hour. */
    public void fetchAdOnly() {
        ad = Ads.first(slot, l::onNoAD);
        if (ad != null) l.onADLoaded(System.currentTimeMillis() + 3_600_000L);
    }

    /** Adds the ad's view (a click reports clicked, then dismissed), presents and ticks its 5 s. */
    public void showAd(ViewGroup container) {
        if (ad == null) return;
        container.addView(Screens.view(container.getContext(), () -> {
            l.onADClicked();
            l.onADDismissed();
        }));
        l.onADPresent();
        l.onADExposure();
        l.onADTick(5000);
    }

    public String getEcpmLevel() {
        return Ads.str(ad, "ecpmLevel");
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
        downloadConfirmListener = l;
    }

    public void setRewardListener(RewardListener l) {
        rewardListener = l;
    }
}
