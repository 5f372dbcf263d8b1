// Stand-in for the Toutiao ad SDK's TTFeedAd: a native ad with feed fields from its map.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import java.util.Map;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Map<String, Object> m, Context c, AdSlot s) {
        super(m, c, s);
    }

    public ComplianceInfo getComplianceInfo() {
        Map<String, Object> i = f("complianceInfo", null);
        return i == null ? null : new ComplianceInfo(i);
    }

    public int getImageMode() { return f("imageMode", 0); }

    public View getAdView() { return f("adView", null); }

    public Map<String, Object> getMediaExtraInfo() { return f("mediaExtraInfo", null); }

    public void setVideoAdListener(VideoAdListener l) {}
}
