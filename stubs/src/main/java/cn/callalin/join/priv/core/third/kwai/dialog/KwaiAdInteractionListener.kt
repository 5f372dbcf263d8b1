// Stand-in for the host mediation SDK's interstitial KwaiAdInteractionListener: a shown ad's events.
package cn.callalin.join.priv.core.third.kwai.dialog

interface KwaiAdInteractionListener {
    fun onAdClicked()

    fun onAdShow()

    fun onAdClosed()

    fun onPageDismiss()

    fun onVideoPlayError(errorCode: Int, extraCode: Int)

    fun onVideoPlayEnd()

    fun onVideoPlayStart()

    fun onSkippedAd()
}
