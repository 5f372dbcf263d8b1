/*
 * Adapts a Kwai SDK KsInterstitialAd to the app's KwaiKsInterstitialAd interface, and the wrapped
 * instance in real does the showing and receives the listener. getDialog searches the wrapped
 * object by reflection for a Dialog, trying two built-in names before any names the caller passes.
 * setAdInteractionListener relays each SDK callback one-to-one to the app listener.
 */
package cn.callalin.join.priv.kwai

import android.app.Activity
import android.app.Dialog
import cn.callalin.android.sdk.priv.logger.AdLogBuilder
import cn.callalin.android.sdk.priv.ref.StrongReference
import cn.callalin.join.priv.core.common.utils.Reflector
import cn.callalin.join.priv.core.third.kwai.dialog.KwaiAdInteractionListener
import cn.callalin.join.priv.core.third.kwai.dialog.KwaiKsInterstitialAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsVideoPlayConfig

internal class KwaiKsInterstitialAdImpl(
    val real: KsInterstitialAd
) : KwaiKsInterstitialAd {

    override val realData: Any
        get() = real

    override fun getDialog(parseRule: List<String>?): Dialog? {
        // The built-in names are tried first, and distinct() drops repeats while keeping
        // first-seen order, so caller names ["kP", "x"] give ["mi/kP", "kP", "x"].
        var rule = mutableListOf("mi/kP", "kP")
        if (parseRule != null) {
            rule.addAll(parseRule)
            rule = rule.distinct().toMutableList()
        }
        for (name in rule) {
            // A thrown exception or a non-Dialog result both become null, so a bad name moves the
            // loop on to the next one instead of failing the call.
            val dialog = try {
                Reflector.optObjectNoBasic(real, name) as? Dialog
            } catch (ex: Throwable) {
                null
            }
            if (dialog != null) {
                // The first name that yields a Dialog is logged as an error-type entry and wins,
                // and the names after it are never tried.
                AdLogBuilder.create("attached").setErrorType().log("dialog found by:$name")
                return dialog
            }
        }
        // Reached only when no name in the list produced a Dialog.
        return null
    }

    override fun showInterstitialAd(ac: Activity) {
        // Every interstitial shown through this wrapper starts with video sound off.
        val config = KsVideoPlayConfig.Builder()
            .videoSoundEnable(false)
            .build()
        real.showInterstitialAd(ac, config)
    }

    override fun setAdInteractionListener(listener: KwaiAdInteractionListener?) {
        // The listener is wrapped once here, and each callback below reads it through get(). A
        // callback does nothing when get() yields null, which also covers a null listener.
        val listenerRef = StrongReference(listener)
        real.setAdInteractionListener(object : KsInterstitialAd.AdInteractionListener {
            override fun onAdClicked() {
                listenerRef.get()?.onAdClicked()
            }

            override fun onAdShow() {
                listenerRef.get()?.onAdShow()
            }

            override fun onAdClosed() {
                listenerRef.get()?.onAdClosed()
            }

            override fun onPageDismiss() {
                listenerRef.get()?.onPageDismiss()
            }

            override fun onVideoPlayError(errorCode: Int, extraCode: Int) {
                listenerRef.get()?.onVideoPlayError(errorCode, extraCode)
            }

            override fun onVideoPlayEnd() {
                listenerRef.get()?.onVideoPlayEnd()
            }

            override fun onVideoPlayStart() {
                listenerRef.get()?.onVideoPlayStart()
            }

            override fun onSkippedAd() {
                listenerRef.get()?.onSkippedAd()
            }
        })
    }
}
