// Stand-in for the host mediation SDK's KwaiNativeAdListener: hears a Kwai native ad load.
package cn.callalin.join.priv.core.third.kwai.flow

interface KwaiNativeAdListener {
    fun onError(code: Int, msg: String?)

    fun onNativeAdLoad(ads: List<KwaiKsNativeAd>)
}
