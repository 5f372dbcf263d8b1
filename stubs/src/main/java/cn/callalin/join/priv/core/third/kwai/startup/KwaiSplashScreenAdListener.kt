// Stand-in for the host mediation SDK's KwaiSplashScreenAdListener: hears a Kwai splash ad load.
package cn.callalin.join.priv.core.third.kwai.startup

interface KwaiSplashScreenAdListener {
    fun onError(code: Int, msg: String?)

    fun onRequestResult(adNumber: Int)

    fun onSplashScreenAdLoad(ad: KwaiKsSplashScreenAd)
}
