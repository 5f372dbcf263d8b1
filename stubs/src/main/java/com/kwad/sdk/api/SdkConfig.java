// Stand-in for the Kwai ad SDK's SdkConfig: the settings handed to KsAdSDK.init, kept for tests.
package com.kwad.sdk.api;

public class SdkConfig {
    public String appId;
    public boolean showNotification, debug, canReadNearbyWifiList;
    public KsInitCallback initCallback;
    public KsCustomController customController;

    public static class Builder {
        private final SdkConfig c = new SdkConfig();

        public Builder appId(String appId) {
            c.appId = appId;
            return this;
        }

        public Builder showNotification(boolean on) {
            c.showNotification = on;
            return this;
        }

        public Builder debug(boolean on) {
            c.debug = on;
            return this;
        }

        public Builder canReadNearbyWifiList(boolean on) {
            c.canReadNearbyWifiList = on;
            return this;
        }

        public Builder setInitCallback(KsInitCallback callback) {
            c.initCallback = callback;
            return this;
        }

        public Builder customController(KsCustomController controller) {
            c.customController = controller;
            return this;
        }

        public SdkConfig build() {
            return c;
        }
    }
}
