// Stand-in for the Toutiao ad SDK's AdSlot: a load's settings in fields; the last one built is kept.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static AdSlot last;
    public String codeId, bid, primeRit, userId, mediaExtra;
    public boolean supportDeepLink;
    public int nativeAdType, adCount, adloadSeq, orientation, imageWidth, imageHeight;
    public float expressWidth, expressHeight;

    public static class Builder {
        private final AdSlot s = new AdSlot();

        public Builder setCodeId(String v) { s.codeId = v; return this; }
        public Builder withBid(String v) { s.bid = v; return this; }
        public Builder setPrimeRit(String v) { s.primeRit = v; return this; }
        public Builder setUserID(String v) { s.userId = v; return this; }
        public Builder setMediaExtra(String v) { s.mediaExtra = v; return this; }
        public Builder setSupportDeepLink(boolean v) { s.supportDeepLink = v; return this; }
        public Builder setNativeAdType(int v) { s.nativeAdType = v; return this; }
        public Builder setAdCount(int v) { s.adCount = v; return this; }
        public Builder setAdloadSeq(int v) { s.adloadSeq = v; return this; }
        public Builder setOrientation(int v) { s.orientation = v; return this; }
        public Builder setImageAcceptedSize(int w, int h) { s.imageWidth = w; s.imageHeight = h; return this; }
        public Builder setExpressViewAcceptedSize(float w, float h) { s.expressWidth = w; s.expressHeight = h; return this; }
        public AdSlot build() { return last = s; }
    }
}
