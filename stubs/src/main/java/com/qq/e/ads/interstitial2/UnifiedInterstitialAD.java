// Stand-in for the Tencent ad SDK's UnifiedInterstitialAD: an interstitial from AdServer, shown in a Dialog.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.listeners.DownloadConfirmListener;
import com.qq.e.comm.listeners.MediaListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.listeners.RewardListener;
import com.qq.e.comm.util.Ads;
import java.util.Map;
import stubs.Screens;

public class UnifiedInterstitialAD {
    private final String slot;
    private final UnifiedInterstitialADListener l;
    private Map<String, Object> ad;
    private MediaListener mediaListener;
    private RewardListener rewardListener;
    private DownloadConfirmListener downloadConfirmListener;
    private NegativeFeedbackListener negativeFeedbackListener;
    public VideoOption videoOption;
    /** The shown dialog. */
    public Dialog dialog;

    public UnifiedInterstitialAD(Activity a, String posId, UnifiedInterstitialADListener l) {
        this(a, posId, l, null, null);
    }

    public UnifiedInterstitialAD(Activity a, String posId, UnifiedInterstitialADListener l, Map<String, String> params, String token) {
        slot = Ads.slot(posId, token);
        this.l = l;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    /**
     * All load callbacks fire synchronously inside loadAD here; the real SDK reports them
     * asynchronously after a network request.
     */
    public void loadAD() {
        ad = Ads.first(slot, l::onNoAD);
        if (ad == null) return;
        l.onADReceive();
        l.onVideoCached();
        l.onRenderSuccess();
    }

    /** A click in the dialog reports clicked and left application; dismissing it reports closed. */
    public void show(Activity a) {
        if (ad == null) return;
        dialog = Screens.dialog(a, () -> {
            l.onADClicked();
            l.onADLeftApplication();
        }, l::onADClosed);
        // Opened and exposure fire at once after the Dialog is built here, with no playback.
        l.onADOpened();
        l.onADExposure();
    }

    public void close() {
        if (dialog != null) dialog.dismiss();
    }

    public void destroy() {
        close();
        dialog = null;
        ad = null;
    }

    public String getEcpmLevel() {
        return Ads.str(ad, "ecpmLevel");
    }

    /**
     * The media listener is only stored and never called here; the real SDK reports video events
     * to it.
     */
    public void setMediaListener(MediaListener l) {
        mediaListener = l;
    }

    public void setRewardListener(RewardListener l) {
        rewardListener = l;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
        downloadConfirmListener = l;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener l) {
        negativeFeedbackListener = l;
    }
}
