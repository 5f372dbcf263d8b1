// Stand-in for the Toutiao ad SDK's TTAdNative: loads serve stubs.AdServer's ads at once, in the real order.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import stubs.AdServer;

/**
 * Each load calls its listener before returning, cached callbacks included. The real SDK fetches
 * over the network and calls back later.
 */
public class TTAdNative {
    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private final Context c;

    TTAdNative(Context c) {
        this.c = c;
    }

    /** The slot's ads (a null map gives a null ad); none reports an error naming the slot. */
    private <T> List<T> load(AdSlot s, ErrorListener l, Function<Map<String, Object>, T> make) {
        String slot = s.bid != null ? AdServer.slotOf(s.bid) : s.codeId;
        List<T> ads = new ArrayList<>();
        for (Map<String, Object> m : AdServer.fetch(slot)) ads.add(m == null ? null : make.apply(m));
        if (ads.isEmpty()) l.onError(20001, "no ad for slot " + slot);
        return ads;
    }

    public void loadNativeAd(AdSlot s, NativeAdListener l) {
        List<TTNativeAd> ads = load(s, l, m -> new TTNativeAd(m, c, s));
        if (!ads.isEmpty()) l.onNativeAdLoad(ads);
    }

    public void loadFeedAd(AdSlot s, FeedAdListener l) {
        List<TTFeedAd> ads = load(s, l, m -> new TTFeedAd(m, c, s));
        if (!ads.isEmpty()) l.onFeedAdLoad(ads);
    }

    public void loadNativeExpressAd(AdSlot s, NativeExpressAdListener l) {
        List<TTNativeExpressAd> ads = load(s, l, m -> new TTNativeExpressAd(m, c, s));
        if (!ads.isEmpty()) l.onNativeExpressAdLoad(ads);
    }

    public void loadBannerExpressAd(AdSlot s, NativeExpressAdListener l) {
        loadNativeExpressAd(s, l);
    }

    public void loadFullScreenVideoAd(AdSlot s, FullScreenVideoAdListener l) {
        for (TTFullScreenVideoAd ad : first(load(s, l, m -> new TTFullScreenVideoAd(m, c, s)))) {
            l.onFullScreenVideoAdLoad(ad);
            if (ad == null) return;
            l.onFullScreenVideoCached();
            l.onFullScreenVideoCached(ad);
        }
    }

    public void loadRewardVideoAd(AdSlot s, RewardVideoAdListener l) {
        for (TTRewardVideoAd ad : first(load(s, l, m -> new TTRewardVideoAd(m, c, s)))) {
            l.onRewardVideoAdLoad(ad);
            if (ad == null) return;
            l.onRewardVideoCached();
            l.onRewardVideoCached(ad);
        }
    }

    /**
     * timeoutMs is ignored here. The real loadSplashAd reports a load that takes longer than that
     * through onSplashLoadFail.
     */
    public void loadSplashAd(AdSlot s, CSJSplashAdListener l, int timeoutMs) {
        ErrorListener e = (code, msg) -> l.onSplashLoadFail(new CSJAdError(code, msg));
        for (CSJSplashAd ad : first(load(s, e, m -> new CSJSplashAd(m, c, s)))) {
            l.onSplashLoadSuccess(ad);
            if (ad != null) l.onSplashRenderSuccess(ad);
        }
    }

    private static <T> List<T> first(List<T> ads) {
        return ads.subList(0, Math.min(1, ads.size()));
    }
}
