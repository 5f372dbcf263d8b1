// Stand-in for the Baidu ad SDK's XAdNativeResponse: a feed ad whose getters read an AdServer ad map.
package com.baidu.mobads.sdk.api;

import android.view.View;
import java.util.List;
import java.util.Map;

public class XAdNativeResponse implements NativeResponse {
    private final Map<String, Object> ad;
    /** The listener of the last registerViewForInteraction. */
    public AdInteractionListener listener;

    public XAdNativeResponse(Map<String, Object> ad) {
        this.ad = ad;
    }

    private String s(String key) {
        return (String) ad.get(key);
    }

    public String getTitle() {
        return s("title");
    }

    public String getDesc() {
        return s("desc");
    }

    public String getImageUrl() {
        return s("imageUrl");
    }

    @SuppressWarnings("unchecked")
    public List<String> getMultiPicUrls() {
        return (List<String>) ad.get("multiPicUrls");
    }

    public String getVideoUrl() {
        return s("videoUrl");
    }

    public String getAppPackage() {
        return s("appPackage");
    }

    public String getIconUrl() {
        return s("iconUrl");
    }

    public String getBrandName() {
        return s("brandName");
    }

    public String getPublisher() {
        return s("publisher");
    }

    public String getAdLogoUrl() {
        return s("adLogoUrl");
    }

    public String getAppFunctionLink() {
        return s("appFunctionLink");
    }

    public String getAppPermissionLink() {
        return s("appPermissionLink");
    }

    public String getAppVersion() {
        return s("appVersion");
    }

    public String getAppPrivacyLink() {
        return s("appPrivacyLink");
    }

    public String getMarketingICONUrl() {
        return s("marketingICONUrl");
    }

    public String getEcpmLevel() {
        return s("ecpmLevel");
    }

    /** Sets click listeners on the click views (a click reports clicked) and reports exposure at once. */
    public void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener l) {
        // creativeViews get no listener here. Exposure also does not wait for the view to appear
        // on screen, as it does in the real SDK.
        listener = l;
        for (View v : clickViews) v.setOnClickListener(x -> l.onAdClick());
        l.onADExposed();
    }
}
