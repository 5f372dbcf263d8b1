// Stand-in for the Toutiao ad SDK's TTFullScreenVideoAd: shows a dialog, then the video completes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import java.util.Map;
import stubs.Screens;

public class TTFullScreenVideoAd extends Ad {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    FullScreenVideoAdInteractionListener l;

    TTFullScreenVideoAd(Map<String, Object> m, Context c, AdSlot s) {
        super(m, c, s);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) { this.l = l; }

    public void setDownloadListener(TTAppDownloadListener l) {}

    public void showFullScreenVideoAd(Activity a) {
        // Exposure and video completion are reported at once here, with no playback; the real SDK
        // reports completion only after the video ends.
        Screens.dialog(a, () -> l.onAdVideoBarClick(), () -> l.onAdClose());
        l.onAdShow();
        l.onVideoComplete();
    }
}
