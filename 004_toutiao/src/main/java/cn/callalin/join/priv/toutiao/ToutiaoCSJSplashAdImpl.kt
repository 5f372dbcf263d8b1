package cn.callalin.join.priv.toutiao

import android.view.View
import cn.callalin.android.sdk.priv.ref.StrongReference
import cn.callalin.join.priv.core.third.toutiao.startup.ToutiaoCSJSplashAd
import cn.callalin.join.priv.core.third.toutiao.startup.ToutiaoSplashAdListener
import com.bytedance.sdk.openadsdk.CSJSplashAd

/**
 * Wraps a CSJSplashAd behind ToutiaoCSJSplashAd. Each splash callback wraps the ad it receives in
 * a new instance, so instances are not identity-stable.
 */
internal class ToutiaoCSJSplashAdImpl(
    val real: CSJSplashAd
) : ToutiaoCSJSplashAd {

    override val interactionType: Int
        get() = real.interactionType

    /**
     * Only detaches listeners. Unlike the feed ad, no destroy is called on the wrapped ad.
     */
    override fun destroy() {
        // Failures while detaching listeners are ignored
        runCatching {
            real.setSplashAdListener(null)
            real.setDownloadListener(null)
            real.setSplashCardListener(null)
            real.setAdInteractionListener(null)
        }
    }

    override fun getRealData(): Any = real

    override fun getSplashView(): View = real.splashView

    override fun setSplashAdListener(listener: ToutiaoSplashAdListener) {
        // When ref.get() yields null, the callback is dropped. A null ad from the SDK is passed on
        // as null.
        val ref = StrongReference(listener)
        real.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdClose(csjSplashAd: CSJSplashAd?, errorCode: Int) {
                ref.get()?.onSplashAdClose(csjSplashAd?.let { ToutiaoCSJSplashAdImpl(it) }, errorCode)
            }

            override fun onSplashAdClick(csjSplashAd: CSJSplashAd?) {
                ref.get()?.onSplashAdClick(csjSplashAd?.let { ToutiaoCSJSplashAdImpl(it) })
            }

            override fun onSplashAdShow(csjSplashAd: CSJSplashAd?) {
                ref.get()?.onSplashAdShow(csjSplashAd?.let { ToutiaoCSJSplashAdImpl(it) })
            }
        })
    }
}
