// Stand-in for the Toutiao ad SDK's ad manager: makes loaders and gives stubs.AdServer's bidding tokens.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import stubs.AdServer;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot slot, boolean express, int adSlotType) {
        return AdServer.token(slot.codeId);
    }
}
