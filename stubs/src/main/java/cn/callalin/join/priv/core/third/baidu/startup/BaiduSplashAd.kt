// Stand-in for the host mediation SDK's Baidu splash types: the ad and its listener.
package cn.callalin.join.priv.core.third.baidu.startup

import android.view.ViewGroup

interface BaiduSplashAd {
    fun getRealData(): Any
    fun biddingToken(): String?
    fun loadBiddingAd(token: String)
    fun load()
    fun ecpmLevel(): String?
    fun destroy()
    fun show(container: ViewGroup)
}

interface BaiduSplashInteractionListener {
    fun onAdExposed()
    fun onAdDismissed()
    fun onAdSkip()
    fun onLpClosed()
    fun onAdPresent()
    fun onAdClick()
    fun onAdCacheSuccess()
    fun onAdCacheFailed()
    fun onADLoaded()
    fun onAdFailed(p0: String?)
}
