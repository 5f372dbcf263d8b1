// Stand-in for the host mediation SDK's KwaiKsInterstitialAd: a Kwai interstitial as the host sees it.
package cn.callalin.join.priv.core.third.kwai.dialog

import android.app.Activity
import android.app.Dialog

interface KwaiKsInterstitialAd {
    val realData: Any

    /** The shown ad's Dialog, looked up by the field paths of parseRule. */
    fun getDialog(parseRule: List<String>?): Dialog?

    fun showInterstitialAd(ac: Activity)

    fun setAdInteractionListener(listener: KwaiAdInteractionListener?)
}
