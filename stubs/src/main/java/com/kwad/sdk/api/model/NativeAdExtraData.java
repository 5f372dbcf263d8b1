// Stand-in for the Kwai ad SDK's NativeAdExtraData: live-ad settings of a native load, kept for tests.
package com.kwad.sdk.api.model;

public class NativeAdExtraData {
    public int showLiveStatus, showLiveStyle;

    public void setShowLiveStatus(int status) {
        showLiveStatus = status;
    }

    public void setShowLiveStyle(int style) {
        showLiveStyle = style;
    }
}
