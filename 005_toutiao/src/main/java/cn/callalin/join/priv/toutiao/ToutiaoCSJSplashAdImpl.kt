/*
 * Adapts a CSJSplashAd from the ad SDK to the app's ToutiaoCSJSplashAd interface. Queries go
 * straight to the wrapped ad, and SDK splash callbacks are turned into calls on the app's
 * ToutiaoSplashAdListener. destroy detaches the SDK listeners.
 */
package cn.callalin.join.priv.toutiao

import android.view.View

import cn.callalin.join.priv.core.third.toutiao.startup.ToutiaoCSJSplashAd
import cn.callalin.join.priv.core.third.toutiao.startup.ToutiaoSplashAdListener

import com.bytedance.sdk.openadsdk.CSJSplashAd

internal class ToutiaoCSJSplashAdImpl(
    val real: CSJSplashAd
) : ToutiaoCSJSplashAd {

    override fun getRealData(): Any = real

    override fun destroy() {
        // All four setters share one runCatching, so an exception from one ends the block silently
        // and the setters after it are not reached.
        runCatching {
            real.setSplashAdListener(null)
            real.setDownloadListener(null)
            real.setSplashCardListener(null)
            real.setAdInteractionListener(null)
        }
    }

    override fun getInteractionType(): Int = real.interactionType

    override fun setSplashAdListener(listener: ToutiaoSplashAdListener) {
        real.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd?) {
                // Each callback wraps the SDK ad in a new adapter, so the listener gets a fresh
                // object rather than this one; a null ad is passed on as null.
                listener.onSplashAdShow(ad?.let { ToutiaoCSJSplashAdImpl(it) })
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {
                listener.onSplashAdClick(ad?.let { ToutiaoCSJSplashAdImpl(it) })
            }

            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                listener.onSplashAdClose(ad?.let { ToutiaoCSJSplashAdImpl(it) }, closeType)
            }
        })
    }

    override fun getSplashView(): View = real.splashView
}
