/*
 * Adapts a Kwai SDK KsSplashScreenAd to the app's startup-ad interface. getView gets the view from
 * the wrapped ad and installs an SDK listener that forwards each splash callback, unchanged, to
 * the app listener passed in the same call.
 */
package cn.callalin.join.priv.kwai

import android.app.Activity
import android.view.View
import cn.callalin.android.sdk.priv.ref.StrongReference
import cn.callalin.join.priv.core.third.kwai.startup.KwaiKsSplashScreenAd
import cn.callalin.join.priv.core.third.kwai.startup.KwaiSplashScreenAdInteractionListener
import com.kwad.sdk.api.KsSplashScreenAd

internal class KwaiKsSplashScreenAdImpl(
    val real: KsSplashScreenAd
) : KwaiKsSplashScreenAd {
    /**
     * The value is read from the SDK on each access and never stored.
     */
    override val ecpm: Int
        get() = real.ecpm

    override val realData: Any
        get() = real

    override fun getView(
        activity: Activity?,
        listener: KwaiSplashScreenAdInteractionListener
    ): View {
        // The closure keeps this wrapper for as long as the SDK keeps the anonymous listener. Each
        // callback goes through get() and is skipped when it yields null.
        val listenerRef = StrongReference(listener)
        // The view comes straight from the SDK, and each getView call registers a new forwarding
        // listener for the view it returns.
        return real.getView(
            activity,
            object : KsSplashScreenAd.SplashScreenAdInteractionListener {
                override fun onAdClicked() {
                    listenerRef.get()?.onAdClicked()
                }

                override fun onAdShowError(errorCode: Int, errorMsg: String?) {
                    // The error code and message pass through as received, and the message may be
                    // null.
                    listenerRef.get()?.onAdShowError(errorCode, errorMsg)
                }

                override fun onAdShowEnd() {
                    listenerRef.get()?.onAdShowEnd()
                }

                override fun onAdShowStart() {
                    listenerRef.get()?.onAdShowStart()
                }

                override fun onSkippedAd() {
                    listenerRef.get()?.onSkippedAd()
                }

                override fun onDownloadTipsDialogShow() {
                    listenerRef.get()?.onDownloadTipsDialogShow()
                }

                override fun onDownloadTipsDialogDismiss() {
                    listenerRef.get()?.onDownloadTipsDialogDismiss()
                }

                override fun onDownloadTipsDialogCancel() {
                    listenerRef.get()?.onDownloadTipsDialogCancel()
                }
            }
        )
    }
}
