// Stand-in base of the Baidu ad SDK's single ads: serves a slot's first ad from AdServer.
package com.baidu.mobads.sdk.api;

import java.util.List;
import java.util.Map;
import stubs.AdServer;

abstract class Ads {
    static final int NO_AD = 404;
    public final String slot;
    /** The ad served last, null before a load. */
    public Map<String, Object> ad;

    Ads(String slot) {
        this.slot = slot;
    }

    public void load() {
        serve(slot);
    }

    public void loadBiddingAd(String token) {
        serve(AdServer.slotOf(token));
    }

    public String getBiddingToken() {
        return AdServer.token(slot);
    }

    private void serve(String s) {
        ad = first(s);
        if (ad == null) noAd(noAdMsg(s));
        else loaded();
    }

    /** Reports a served ad. */
    abstract void loaded();

    /** Reports a load that found no ad. */
    abstract void noAd(String msg);

    static String noAdMsg(String slot) {
        return "no ad for slot " + slot;
    }

    /** The slot's first ad, null when it has none. */
    static Map<String, Object> first(String slot) {
        List<Map<String, Object>> ads = AdServer.fetch(slot);
        return ads.isEmpty() ? null : ads.get(0);
    }
}
