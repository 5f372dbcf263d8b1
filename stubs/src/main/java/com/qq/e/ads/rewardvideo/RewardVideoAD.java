// Stand-in for the Tencent ad SDK's RewardVideoAD: a reward video from AdServer, shown in a Dialog.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import com.qq.e.comm.listeners.DownloadConfirmListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.Ads;
import java.util.Collections;
import java.util.Map;
import stubs.Screens;

public class RewardVideoAD {
    private final Context context;
    private final String slot;
    private final RewardVideoADListener l;
    private Map<String, Object> ad;
    private boolean shown;
    private DownloadConfirmListener downloadConfirmListener;
    private NegativeFeedbackListener negativeFeedbackListener;
    public final boolean volumeOn;

    public RewardVideoAD(Context c, String posId, RewardVideoADListener l) {
        this(c, posId, l, true, null);
    }

    public RewardVideoAD(Context c, String posId, RewardVideoADListener l, boolean volumeOn, String token) {
        context = c;
        slot = Ads.slot(posId, token);
        this.l = l;
        this.volumeOn = volumeOn;
    }

    public void loadAD() {
        shown = false;
        ad = Ads.first(slot, l::onError);
        if (ad == null) return;
        l.onADLoad();
        l.onVideoCached();
    }

    /** Loaded and not shown yet. */
    public boolean isValid() {
        return ad != null && !shown;
    }

    /** Plays the video to its end in a dialog; a click reports clicked, dismissing it reports closed. */
    public void showAD() {
        if (!isValid()) return;
        shown = true;
        Screens.dialog(context, l::onADClick, l::onADClose);
        l.onADShow();
        l.onADExpose();
        l.onVideoComplete();
        l.onReward(Collections.singletonMap("transId", slot));
    }

    public String getEcpmLevel() {
        return Ads.str(ad, "ecpmLevel");
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
        downloadConfirmListener = l;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener l) {
        negativeFeedbackListener = l;
    }
}
