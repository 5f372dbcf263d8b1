// Stand-in for the Kwai ad SDK's KsLoadManager: loads ads from stubs.AdServer and answers bid tokens.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import stubs.AdServer;

public class KsLoadManager {
    /** The last scene asked for. */
    public KsScene scene;

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public String getBidRequestToken(KsScene s) {
        scene = s;
        return AdServer.token(String.valueOf(s.posId));
    }

    /** Up to adNum ads of the scene's slot; a null entry on the server stays null. */
    private <T> List<T> fetch(KsScene s, Function<Map<String, Object>, T> make) {
        scene = s;
        List<T> ads = new ArrayList<>();
        for (Map<String, Object> m : AdServer.fetch(s.slot())) {
            if (ads.size() < s.adNum) ads.add(m == null ? null : make.apply(m));
        }
        return ads;
    }

    private static String none(KsScene s) {
        return "no ad for slot " + s.slot();
    }

    /**
     * Each load here calls its listener synchronously, before the method returns; the real SDK
     * answers asynchronously after a network request.
     */
    public void loadNativeAd(KsScene s, NativeAdListener l) {
        List<KsNativeAd> ads = fetch(s, KsNativeAd::new);
        if (ads.isEmpty()) l.onError(40003, none(s));
        else l.onNativeAdLoad(ads);
    }

    public void loadSplashScreenAd(KsScene s, SplashScreenAdListener l) {
        List<KsSplashScreenAd> ads = fetch(s, KsSplashScreenAd::new);
        if (ads.isEmpty()) {
            l.onError(40003, none(s));
            return;
        }
        l.onRequestResult(1);
        l.onSplashScreenAdLoad(ads.get(0));
    }

    public void loadInterstitialAd(KsScene s, InterstitialAdListener l) {
        List<KsInterstitialAd> ads = fetch(s, KsInterstitialAd::new);
        if (ads.isEmpty()) {
            l.onError(40003, none(s));
            return;
        }
        l.onRequestResult(ads.size());
        l.onInterstitialAdLoad(ads);
    }
}
