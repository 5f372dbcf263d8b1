// Stand-in for the host mediation SDK's KwaiPlugin: what the host asks of the Kwai plug-in.
package cn.callalin.join.priv.core.third.kwai

import cn.callalin.join.priv.core.third.ThirdPlugin
import cn.callalin.join.priv.core.third.kwai.dialog.KwaiInterstitialAdListener
import cn.callalin.join.priv.core.third.kwai.dialog.KwaiKsInterstitialAd
import cn.callalin.join.priv.core.third.kwai.flow.KwaiKsNativeAd
import cn.callalin.join.priv.core.third.kwai.flow.KwaiNativeAdListener
import cn.callalin.join.priv.core.third.kwai.startup.KwaiKsSplashScreenAd
import cn.callalin.join.priv.core.third.kwai.startup.KwaiSplashScreenAdListener

abstract class KwaiPlugin : ThirdPlugin() {
    abstract fun getBidRequestToken(slotId: Long): String?

    abstract fun loadNativeAd(
        showLiveStatus: Int?, showLiveStyle: Int?, slotId: Long, adNum: Int, token: String?, l: KwaiNativeAdListener
    )

    abstract fun loadSplashScreenAd(slotId: Long, token: String?, l: KwaiSplashScreenAdListener)

    abstract fun loadInterstitialAd(slotId: String, l: KwaiInterstitialAdListener)

    abstract fun asKwaiKsInterstitialAd(thirdRealData: Any): KwaiKsInterstitialAd?

    abstract fun asKwaiKsSplashScreenAd(thirdData: Any): KwaiKsSplashScreenAd?

    abstract fun asKwaiKsNativeAd(thirdRealData: Any): KwaiKsNativeAd?
}
