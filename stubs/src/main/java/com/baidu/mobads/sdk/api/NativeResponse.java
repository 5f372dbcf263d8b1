// Stand-in for the Baidu ad SDK's NativeResponse: a feed ad's fields and its interaction events.
package com.baidu.mobads.sdk.api;

import android.view.View;
import java.util.List;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getVideoUrl();

    String getAppPackage();

    String getIconUrl();

    String getBrandName();

    String getPublisher();

    String getAdLogoUrl();

    String getAppFunctionLink();

    String getAppPermissionLink();

    String getAppVersion();

    String getAppPrivacyLink();

    String getEcpmLevel();

    void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener l);

    interface AdInteractionListener {
        void onADStatusChanged();

        void adActReward(int type);

        void adActRewardSuccess();

        void onADExposed();

        void onAdClick();

        void onAdUnionClick();

        void onADExposureFailed(int reason);
    }
}
