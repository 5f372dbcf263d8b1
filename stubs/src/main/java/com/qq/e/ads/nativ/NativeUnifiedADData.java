// Stand-in for the Tencent ad SDK's NativeUnifiedADData: one native ad, fields from its AdServer map.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.listeners.DownloadConfirmListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.Ads;
import java.util.List;
import java.util.Map;

/**
 * bindAdToView reports exposure, or the map's errorCode as an error, at once and ignores its
 * layout params, while the real SDK waits until the ad is seen and places its logo with them; the
 * download-confirm and negative-feedback listeners are never called.
 */
public class NativeUnifiedADData {
    private final Map<String, Object> ad;
    private NativeADEventListener l;
    private DownloadConfirmListener downloadConfirmListener;
    private NegativeFeedbackListener negativeFeedbackListener;
    private View view;

    NativeUnifiedADData(Map<String, Object> ad) {
        this.ad = ad;
    }

    public void setNativeAdEventListener(NativeADEventListener l) {
        this.l = l;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
        downloadConfirmListener = l;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener l) {
        negativeFeedbackListener = l;
    }

    /**
     * Adds the ad's view to the container, makes clickViews report clicks, then reports exposure
     * (or onADError when the ad map has an "errorCode", with its "errorMsg").
     */
    public void bindAdToView(Context c, NativeAdContainer container, FrameLayout.LayoutParams lp, List<View> clickViews) {
        view = new View(c);
        container.addView(view);
        for (View v : clickViews) {
            v.setOnClickListener(x -> {
                if (l != null) l.onADClicked();
            });
        }
        if (l == null) return;
        Integer code = (Integer) ad.get("errorCode");
        if (code != null) l.onADError(new AdError(code, Ads.str(ad, "errorMsg")));
        else l.onADExposed();
    }

    /** Takes the ad's view out of its container. */
    public void destroy() {
        if (view != null && view.getParent() instanceof NativeAdContainer) {
            ((NativeAdContainer) view.getParent()).removeView(view);
        }
    }

    @SuppressWarnings("unchecked")
    public List<String> getImgList() {
        return (List<String>) ad.get("imgList");
    }

    @SuppressWarnings("unchecked")
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        Object info = ad.get("appMiitInfo");
        return info == null ? null : new NativeUnifiedADAppMiitInfo((Map<String, Object>) info);
    }

    public boolean isAppAd() {
        return Boolean.TRUE.equals(ad.get("appAd"));
    }

    public String getIconUrl() {
        return Ads.str(ad, "iconUrl");
    }

    public String getImgUrl() {
        return Ads.str(ad, "imgUrl");
    }

    public String getDesc() {
        return Ads.str(ad, "desc");
    }

    public String getTitle() {
        return Ads.str(ad, "title");
    }

    public String getEcpmLevel() {
        return Ads.str(ad, "ecpmLevel");
    }
}
