// Stand-in for the Kwai ad SDK's KsSplashScreenAd: a splash ad whose view reports its events.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import java.util.Map;

public class KsSplashScreenAd {
    private final Map<String, Object> m;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    KsSplashScreenAd(Map<String, Object> m) {
        this.m = m;
    }

    public int getEcpm() {
        return (Integer) m.getOrDefault("ecpm", 0);
    }

    /** A view that reports show start when attached, a click, and show end when detached. */
    public View getView(Context context, SplashScreenAdInteractionListener l) {
        View view = new View(context);
        view.setOnClickListener(v -> l.onAdClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                l.onAdShowStart();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                l.onAdShowEnd();
            }
        });
        return view;
    }
}
