// Stand-in for the Tencent ad SDK's GDTAdSdk: init, start, and the buyer id used for bidding.
package com.qq.e.comm.managers;

import android.content.Context;
import java.util.Map;

public final class GDTAdSdk {
    public static Context context;
    public static String appId;
    public static boolean started;

    public static void initWithoutStart(Context c, String id) {
        context = c;
        appId = id;
        started = false;
    }

    /** Fails for a blank app id. */
    public static void start(OnStartListener l) {
        if (appId == null || appId.trim().isEmpty()) {
            l.onStartFailed(new IllegalStateException("blank app id"));
            return;
        }
        started = true;
        l.onStartSuccess();
    }

    public static GDTAdManger getGDTAdManger() {
        return new GDTAdManger();
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static final class GDTAdManger {
        /** This app's buyer id for bidding; null before a successful start. */
        public String getBuyerId(Map<String, Object> params) {
            return started ? "buyer-" + appId : null;
        }
    }
}
