// Stand-in for the Baidu ad SDK's BaiduNativeManager: loads a slot's feed ads from AdServer (a null ad stays null).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.AdServer;

public class BaiduNativeManager {
    public final String slot;
    public RequestParameters params;
    public boolean cacheVideoOnlyWifi;
    /** The listener of the last load. */
    public FeedAdListener listener;

    public BaiduNativeManager(Context context, String slot) {
        this.slot = slot;
    }

    public void setCacheVideoOnlyWifi(boolean b) {
        cacheVideoOnlyWifi = b;
    }

    public void loadFeedAd(RequestParameters p, FeedAdListener l) {
        params = p;
        serve(slot, l);
    }

    public void loadBidAdForFeed(String token, FeedAdListener l) {
        serve(AdServer.slotOf(token), l);
    }

    public String getFeedBiddingToken(RequestParameters p) {
        params = p;
        return AdServer.token(slot);
    }

    /**
     * The listener is called before loadFeedAd returns, and onVideoDownloadSuccess and
     * onVideoDownloadFailed never fire here. The real SDK loads over the network and reports
     * later.
     */
    private void serve(String s, FeedAdListener l) {
        listener = l;
        List<Map<String, Object>> ads = AdServer.fetch(s);
        if (ads.isEmpty()) {
            l.onNoAd(Ads.NO_AD, Ads.noAdMsg(s), null);
            return;
        }
        List<NativeResponse> list = new ArrayList<>();
        for (Map<String, Object> m : ads) list.add(m == null ? null : new XAdNativeResponse(m));
        l.onNativeLoad(list);
    }

    public interface FeedAdListener {
        void onNativeLoad(List<? extends NativeResponse> ads);

        void onVideoDownloadSuccess();

        void onLpClosed();

        void onNativeFail(int code, String msg, NativeResponse response);

        void onNoAd(int code, String msg, NativeResponse response);

        void onVideoDownloadFailed();
    }
}
