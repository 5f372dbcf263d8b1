// Stand-in for the Kwai ad SDK's KsAdVideoPlayConfig: how a native ad's video plays, kept for tests.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public boolean videoSoundEnable = true;

    public static class Builder {
        private final KsAdVideoPlayConfig c = new KsAdVideoPlayConfig();

        public Builder videoSoundEnable(boolean on) {
            c.videoSoundEnable = on;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return c;
        }
    }
}
