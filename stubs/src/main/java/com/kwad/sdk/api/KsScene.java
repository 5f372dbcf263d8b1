// Stand-in for the Kwai ad SDK's KsScene: what a load asks for; a bid response picks its slot.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.NativeAdExtraData;
import stubs.AdServer;

public class KsScene {
    public long posId;
    public int adNum = 1;
    public String bidResponse;
    public NativeAdExtraData nativeAdExtraData;

    /** The AdServer slot: the bid token's slot, else the posId as text. */
    String slot() {
        return bidResponse == null || bidResponse.isEmpty() ? String.valueOf(posId) : AdServer.slotOf(bidResponse);
    }

    public static class Builder {
        private final KsScene s = new KsScene();

        public Builder(long posId) {
            s.posId = posId;
        }

        public Builder adNum(int n) {
            s.adNum = n;
            return this;
        }

        public Builder setBidResponse(String token) {
            s.bidResponse = token;
            return this;
        }

        public Builder setNativeAdExtraData(NativeAdExtraData data) {
            s.nativeAdExtraData = data;
            return this;
        }

        public KsScene build() {
            return s;
        }
    }
}
