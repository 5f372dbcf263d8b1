// Stand-in for the Tencent ad SDK's internals: the slot and ad a load serves.
package com.qq.e.comm.util;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import stubs.AdServer;

public final class Ads {
    /** The slot a load serves: the bidding token's slot, else posId. */
    public static String slot(String posId, String token) {
        return token == null ? posId : AdServer.slotOf(token);
    }

    public static AdError noAd(String slot) {
        return new AdError(5004, "no ad for slot " + slot);
    }

    /** The slot's first ad, or null once onError has the reason (no ad: noAd; a null ad: no AdError). */
    public static Map<String, Object> first(String slot, Consumer<AdError> onError) {
        List<Map<String, Object>> ads = AdServer.fetch(slot);
        Map<String, Object> ad = ads.isEmpty() ? null : ads.get(0);
        if (ad == null) onError.accept(ads.isEmpty() ? noAd(slot) : null);
        return ad;
    }

    public static String str(Map<String, Object> ad, String key) {
        return ad == null ? null : (String) ad.get(key);
    }
}
