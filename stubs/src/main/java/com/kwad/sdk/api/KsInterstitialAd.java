// Stand-in for the Kwai ad SDK's KsInterstitialAd: shows a Dialog, kept in the field "dialog".
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import stubs.Screens;
import java.util.Map;
import java.util.function.Consumer;

public class KsInterstitialAd {
    private AdInteractionListener listener;
    private Dialog dialog;
    /** The play config of the last show. */
    public KsVideoPlayConfig videoPlayConfig;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    KsInterstitialAd(Map<String, Object> fields) {
    }

    private void fire(Consumer<AdInteractionListener> event) {
        if (listener != null) event.accept(listener);
    }

    public void setAdInteractionListener(AdInteractionListener l) {
        listener = l;
    }

    /** Shows a Dialog (a click on it reports clicked) and reports shown; dismissing it reports closed. */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        videoPlayConfig = config;
        dialog = Screens.dialog(activity, () -> fire(AdInteractionListener::onAdClicked), () -> fire(l -> {
            l.onPageDismiss();
            l.onAdClosed();
        }));
        fire(l -> {
            l.onAdShow();
            l.onVideoPlayStart();
        });
    }
}
