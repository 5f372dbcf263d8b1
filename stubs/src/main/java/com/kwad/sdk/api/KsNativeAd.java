// Stand-in for the Kwai ad SDK's KsNativeAd: a native ad whose fields come from an AdServer map.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KsNativeAd {
    private final Map<String, Object> m;
    /** The play config of the last video view. */
    public KsAdVideoPlayConfig videoPlayConfig;

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    KsNativeAd(Map<String, Object> m) {
        this.m = m;
    }

    private String s(String key) {
        return (String) m.get(key);
    }

    public int getMaterialType() { return (Integer) m.getOrDefault("materialType", 0); }
    public int getEcpm() { return (Integer) m.getOrDefault("ecpm", 0); }
    public String getProductName() { return s("productName"); }
    public String getIntroductionInfoUrl() { return s("introductionInfoUrl"); }
    public String getAppPrivacyUrl() { return s("appPrivacyUrl"); }
    public String getAppVersion() { return s("appVersion"); }
    public String getAppIconUrl() { return s("appIconUrl"); }
    public String getCorporationName() { return s("corporationName"); }
    public String getPermissionInfoUrl() { return s("permissionInfoUrl"); }
    public String getAppPackageName() { return s("appPackageName"); }
    public String getVideoUrl() { return s("videoUrl"); }
    public String getAppName() { return s("appName"); }
    public String getIntroductionInfo() { return s("introductionInfo"); }
    public String getAdDescription() { return s("adDescription"); }

    public KsImage getVideoCoverImage() {
        return s("videoCoverImage") == null ? null : new KsImage(s("videoCoverImage"));
    }

    /** Null when the ad has no "imageList"; its URLs (String) become images as they are. */
    @SuppressWarnings("unchecked")
    public List<KsImage> getImageList() {
        List<String> urls = (List<String>) m.get("imageList");
        if (urls == null) return null;
        List<KsImage> images = new ArrayList<>();
        for (String url : urls) images.add(new KsImage(url));
        return images;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        videoPlayConfig = config;
        // A blank View is returned that never plays anything, unlike the real SDK, which returns a
        // video player view.
        return new View(context);
    }

    /** Each key of clickViews reports its clicks; exposure is reported at once. */
    public void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickViews,
                                           AdInteractionListener l) {
        for (View v : clickViews.keySet()) v.setOnClickListener(clicked -> l.onAdClicked(clicked, this));
        // Exposure is reported at once here; the real SDK reports onAdShow only when the ad is
        // actually shown on screen.
        l.onAdShow(this);
    }
}
