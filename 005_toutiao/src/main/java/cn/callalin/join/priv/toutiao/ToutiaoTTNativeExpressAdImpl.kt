/*
 * Wraps a TTNativeExpressAd from the bytedance openadsdk behind the ToutiaoTTNativeExpressAd
 * interface, so callers never handle the SDK type directly. Most methods pass straight through to
 * the wrapped ad. The express interaction listener is adapted so that click and show callbacks
 * drop their view and int arguments. getRealData returns the wrapped object itself.
 */
package cn.callalin.join.priv.toutiao

import android.content.Context
import android.view.View
import cn.callalin.join.priv.core.third.toutiao.banner.ToutiaoExpressAdInteractionListener
import cn.callalin.join.priv.core.third.toutiao.banner.ToutiaoTTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

internal class ToutiaoTTNativeExpressAdImpl(
    val real: TTNativeExpressAd
) : ToutiaoTTNativeExpressAd {

    override fun getExpressAdView(): View {
        return real.expressAdView
    }

    override fun destroy() {
        // Detach all listeners before destroying; failures here are ignored
        runCatching {
            real.setDownloadListener(null)
            real.setVideoAdListener(null)
            real.setAdInteractionListener(null)
            // The cast gives the null a type, which selects the setExpressInteractionListener
            // overload that takes AdInteractionListener.
            real.setExpressInteractionListener(null as? TTNativeExpressAd.AdInteractionListener)
        }
        // This call sits outside runCatching, so an exception from it still reaches the caller,
        // unlike the listener resets above.
        real.destroy()
    }

    override fun render() {
        real.render()
    }

    override fun setExpressInteractionListener(listener: ToutiaoExpressAdInteractionListener) {
        real.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(p0: View?, p1: Int) {
                listener.onAdClicked()
            }

            override fun onAdShow(p0: View?, p1: Int) {
                listener.onAdShow()
            }

            // Only the message and the int code reach the listener; the view is discarded.
            override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
                listener.onRenderFail(p1, p2)
            }

            // The view and both float values are forwarded unchanged.
            override fun onRenderSuccess(p0: View?, p1: Float, p2: Float) {
                listener.onRenderSuccess(p0, p1, p2)
            }
        })
    }

    /**
     * Installs a ToutiaoTemplateDislikeFakeDialog as the ad's dislike dialog; its callback only
     * runs the caller's close Runnable.
     */
    override fun fakeDislikeDialog(context: Context, close: Runnable) {
        real.setDislikeDialog(
            ToutiaoTemplateDislikeFakeDialog(context) {
                close.run()
            }
        )
    }

    override fun getRealData(): Any {
        return real
    }
}
