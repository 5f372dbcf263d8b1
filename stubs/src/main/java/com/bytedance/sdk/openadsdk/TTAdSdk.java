// Stand-in for the Toutiao ad SDK's TTAdSdk: keeps the config; start fails for a blank app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    /** The config last given by init or updateAdConfig. */
    public static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig c) {
        config = c;
    }

    public static void start(Callback cb) {
        if (config == null || config.appId == null || config.appId.trim().isEmpty()) cb.fail(4000, "blank app id");
        else cb.success();
    }

    public static void updateAdConfig(TTAdConfig c) {
        config = c;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
