// Stand-in for the Baidu ad SDK's SplashInteractionListener: the splash ad's events.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onAdExposed();

    void onAdDismissed();

    void onAdSkip();

    void onLpClosed();

    void onAdPresent();

    void onAdClick();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onADLoaded();

    void onAdFailed(String msg);
}
