// Stand-in for the Kwai ad SDK's KsVideoPlayConfig: how a full-screen ad plays, kept for tests.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public boolean videoSoundEnable = true;

    public static class Builder {
        private final KsVideoPlayConfig c = new KsVideoPlayConfig();

        public Builder videoSoundEnable(boolean on) {
            c.videoSoundEnable = on;
            return this;
        }

        public KsVideoPlayConfig build() {
            return c;
        }
    }
}
