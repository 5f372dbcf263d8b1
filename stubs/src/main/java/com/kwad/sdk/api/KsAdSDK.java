// Stand-in for the Kwai ad SDK's KsAdSDK: init, start and the personal switches, kept for tests.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    public static SdkConfig config;
    public static boolean started, personalRecommend, programmaticRecommend;
    private static KsLoadManager loadManager;

    /** Starts over: a blank app id fails the init callback and leaves no load manager. */
    public static void init(Context context, SdkConfig c) {
        config = c;
        started = false;
        boolean ok = c.appId != null && !c.appId.trim().isEmpty();
        loadManager = ok ? new KsLoadManager() : null;
        if (c.initCallback == null) return;
        if (ok) c.initCallback.onSuccess();
        else c.initCallback.onFail(-1, "blank app id");
    }

    public static void start() {
        started = true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean on) {
        personalRecommend = on;
    }

    public static void setProgrammaticRecommend(boolean on) {
        programmaticRecommend = on;
    }
}
