// Stand-in for the Baidu ad SDK's BDAdConfig: keeps the settings; init() fails for a blank app sid.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    /** The config whose init() ran last. */
    public static BDAdConfig inited;
    public String appsid, appName;
    public boolean debug;
    public Context context;
    BDAdInitListener listener;

    /**
     * Starts nothing here, unlike Baidu's init(), which initializes the ad SDK; here the
     * listener's answer rests on the app sid alone.
     */
    public void init() {
        inited = this;
        if (listener == null) return;
        if (appsid == null || appsid.trim().isEmpty()) listener.fail();
        else listener.success();
    }

    public static class Builder {
        private final BDAdConfig c = new BDAdConfig();

        public Builder setAppsid(String s) {
            c.appsid = s;
            return this;
        }

        public Builder setAppName(String s) {
            c.appName = s;
            return this;
        }

        public Builder setDebug(boolean b) {
            c.debug = b;
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener l) {
            c.listener = l;
            return this;
        }

        public BDAdConfig build(Context context) {
            c.context = context;
            return c;
        }
    }

    public interface BDAdInitListener {
        void success();

        void fail();
    }
}
