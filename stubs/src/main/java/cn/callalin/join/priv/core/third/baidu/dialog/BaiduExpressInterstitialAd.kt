// Stand-in for the host mediation SDK's Baidu express interstitial types: the ad and its listener.
package cn.callalin.join.priv.core.third.baidu.dialog

import android.app.Activity

interface BaiduExpressInterstitialAd {
    fun destroy()
    fun load()
    fun setRequestParameters(ext: Map<String, String>?)
    fun loadBiddingAd(token: String?)
    fun setLoadListener(listener: BaiduExpressInterstitialListener)
    fun getThirdReadData(): Any?
    fun show(ac: Activity)
    fun biddingToken(): String?
}

interface BaiduExpressInterstitialListener {
    fun onADLoaded()
    fun onAdClick()
    fun onAdClose()
    fun onAdFailed(code: Int, msg: String)
    fun onNoAd(code: Int, msg: String)
    fun onADExposed()
    fun onADExposureFailed()
    fun onAdCacheSuccess()
    fun onAdCacheFailed()
    fun onLpClosed()
}
