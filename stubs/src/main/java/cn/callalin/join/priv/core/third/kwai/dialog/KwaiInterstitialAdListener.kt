// Stand-in for the host mediation SDK's KwaiInterstitialAdListener: hears a Kwai interstitial load.
package cn.callalin.join.priv.core.third.kwai.dialog

interface KwaiInterstitialAdListener {
    fun onError(code: Int, msg: String?)

    fun onRequestResult(adNumber: Int)

    fun onInterstitialAdLoad(ads: List<KwaiKsInterstitialAd>)
}
