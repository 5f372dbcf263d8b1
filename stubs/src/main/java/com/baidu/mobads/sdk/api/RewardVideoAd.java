// Stand-in for the Baidu ad SDK's RewardVideoAd: loads a slot's ad from AdServer and shows it in a dialog.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import stubs.Screens;

public class RewardVideoAd extends Ads {
    public final RewardVideoAdListener listener;
    public String appSid;
    public boolean showDialogOnSkip = true;
    public RequestParameters params;
    private final Context context;

    public RewardVideoAd(Context context, String slot, RewardVideoAdListener listener) {
        super(slot);
        this.context = context;
        this.listener = listener;
    }

    public void setAppSid(String s) {
        appSid = s;
    }

    public void setShowDialogOnSkip(boolean b) {
        showDialogOnSkip = b;
    }

    public void setRequestParameters(RequestParameters p) {
        params = p;
    }

    void loaded() {
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }

    void noAd(String msg) {
        listener.onAdFailed(msg);
    }

    /** Shows the video in a dialog; it plays to the end at once, and dismissing the dialog closes the ad. */
    public void show() {
        if (ad == null) {
            listener.onAdFailed("not loaded");
            return;
        }
        Screens.dialog(context, listener::onAdClick, () -> listener.onAdClose(0f));
        listener.onAdShow();
        listener.playCompletion();
        listener.onRewardVerify(true, new HashMap<>());
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playTime);

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playTime);

        void onRewardVerify(boolean verified, Map<String, Object> extra);
    }
}
