package cn.callalin.join.priv.toutiao

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot

private fun makeSlot(
    context: Context,
    screenOrientation: String?,
    slotId: String,
    bidToken: String,
    adLoadSeq: Int,
    primeRit: String
): AdSlot {
    // Only "horizontal" gives 2. Null or any other string, such as "vertical", gives 1.
    val orientation = when (screenOrientation) {
        "horizontal" -> {
            2
        }
        else -> {
            1
        }
    }
    // The accepted image size is the full display in pixels, e.g. 1080 x 2340.
    val w = context.resources.displayMetrics.widthPixels
    val h = context.resources.displayMetrics.heightPixels
    return AdSlot.Builder()
        .setCodeId(slotId)
        .setImageAcceptedSize(w, h)
        .setSupportDeepLink(true)
        .setAdCount(1)
        .setUserID("")
        .setOrientation(orientation)
        .setMediaExtra("")
        .withBid(bidToken)
        .setAdloadSeq(adLoadSeq)
        .setPrimeRit(primeRit)
        .build()
}
