// Stand-in for the Toutiao ad SDK's TTRewardVideoAd: shows a dialog, then the video completes and rewards.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import java.util.Map;
import stubs.Screens;

public class TTRewardVideoAd extends Ad {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    RewardAdInteractionListener l;

    TTRewardVideoAd(Map<String, Object> m, Context c, AdSlot s) {
        super(m, c, s);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) { this.l = l; }

    /** After the video both reward callbacks come: the current one, then the older one. */
    public void showRewardVideoAd(Activity a) {
        Screens.dialog(a, () -> l.onAdVideoBarClick(), () -> l.onAdClose());
        l.onAdShow();
        l.onVideoComplete();
        l.onRewardArrived(true, f("rewardType", 0), new Bundle());
        l.onRewardVerify(true, f("rewardAmount", 0), f("rewardName", ""), 0, null);
    }
}
