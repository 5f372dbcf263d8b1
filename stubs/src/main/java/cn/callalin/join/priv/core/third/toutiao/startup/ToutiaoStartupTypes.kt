// Stand-in for the host mediation SDK's Toutiao splash types and their listeners.
package cn.callalin.join.priv.core.third.toutiao.startup

import android.view.View

interface ToutiaoCSJSplashAd {
    fun getRealData(): Any
    fun destroy()
    fun getInteractionType(): Int
    fun setSplashAdListener(listener: ToutiaoSplashAdListener)
    fun getSplashView(): View
}

interface ToutiaoCSJSplashAdListener {
    fun onSplashLoadSuccess(ad: ToutiaoCSJSplashAd?)
    fun onSplashLoadFail(code: Int, msg: String?)
    fun onSplashRenderSuccess(ad: ToutiaoCSJSplashAd?)
    fun onSplashRenderFail(ad: ToutiaoCSJSplashAd?, code: Int, msg: String?)
}

interface ToutiaoSplashAdListener {
    fun onSplashAdShow(ad: ToutiaoCSJSplashAd?)
    fun onSplashAdClick(ad: ToutiaoCSJSplashAd?)
    fun onSplashAdClose(ad: ToutiaoCSJSplashAd?, closeType: Int)
}
