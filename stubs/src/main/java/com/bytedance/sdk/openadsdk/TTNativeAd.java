// Stand-in for the Toutiao ad SDK's TTNativeAd: a self-rendered ad whose fields come from a map.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TTNativeAd extends Ad {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public interface ExpressRenderListener {
    }

    public interface EasyPlayWidgetListener {
    }

    public interface VideoAdListener {
    }

    AdInteractionListener l;

    TTNativeAd(Map<String, Object> m, Context c, AdSlot s) {
        super(m, c, s);
    }

    public String getTitle() { return f("title", null); }

    public String getDescription() { return f("description", null); }

    public TTImage getIcon() {
        Map<String, Object> i = f("icon", null);
        return i == null ? null : new TTImage(i);
    }

    public List<TTImage> getImageList() {
        List<Map<String, Object>> list = f("imageList", null);
        if (list == null) return null;
        List<TTImage> images = new ArrayList<>();
        for (Map<String, Object> i : list) images.add(new TTImage(i));
        return images;
    }

    /** Reports exposure; a click on clickView reports clicked, one on the container a creative click. */
    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener l) {
        this.l = l;
        clickView.setOnClickListener(v -> this.l.onAdClicked(v, this));
        container.setOnClickListener(v -> this.l.onAdCreativeClick(v, this));
        // Exposure is reported at once here; the real SDK reports onAdShow only once the view is
        // visible on screen.
        l.onAdShow(this);
    }

    public void setAdInteractionListener(AdInteractionListener l) { this.l = l; }

    public void setDownloadListener(TTAppDownloadListener l) {}

    public void setDislikeDialog(TTDislikeDialog d) {}

    public void setEasyPlayWidgetListener(EasyPlayWidgetListener l) {}

    public void setExpressRenderListener(ExpressRenderListener l) {}

    /**
     * This does nothing here; the real SDK releases the ad's resources.
     */
    public void destroy() {}
}
