/*
 * Wraps a TTFullScreenVideoAd behind ToutiaoTTFullScreenVideoAd. Show requests go straight to the
 * SDK, and each SDK interaction callback is converted one-for-one into a call on the app's
 * listener. destroy clears the download and interaction listeners inside runCatching.
 */
package cn.callalin.join.priv.toutiao

import android.app.Activity

import cn.callalin.join.priv.core.third.toutiao.dialog.ToutiaoFullScreenVideoAdInteractionListener
import cn.callalin.join.priv.core.third.toutiao.dialog.ToutiaoTTFullScreenVideoAd

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

internal class ToutiaoTTFullScreenVideoAdImpl(
    val real: TTFullScreenVideoAd
) : ToutiaoTTFullScreenVideoAd {

    override fun getRealData(): Any = real

    override fun destroy() {
        runCatching {
            real.setDownloadListener(null)
            real.setFullScreenVideoAdInteractionListener(null)
        }
    }

    override fun showFullScreenVideoAd(ac: Activity) {
        real.showFullScreenVideoAd(ac)
    }

    override fun setFullScreenVideoAdInteractionListener(listener: ToutiaoFullScreenVideoAdInteractionListener) {
        // A new bridge object is built on each call and handed to the SDK. It holds a reference to
        // listener until destroy sets the SDK listener to null.
        val l = object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() = listener.onAdShow()
            override fun onAdVideoBarClick() = listener.onAdVideoBarClick()
            override fun onAdClose() = listener.onAdClose()
            override fun onVideoComplete() = listener.onVideoComplete()
            override fun onSkippedVideo() = listener.onSkippedVideo()
        }
        real.setFullScreenVideoAdInteractionListener(l)
    }
}
