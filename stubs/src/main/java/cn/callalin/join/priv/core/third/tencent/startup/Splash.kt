// Stand-in for the host mediation SDK's Tencent splash types: the wrapped ad and its listener.
package cn.callalin.join.priv.core.third.tencent.startup

import android.view.ViewGroup

interface TcSplashAD {
    fun getEcpmLevel(): String?
    fun showAd(container: ViewGroup)
    fun getRealData(): Any
    fun destroy()
}

interface TcSplashADListener {
    fun onADDismissed()
    fun onNoAD(code: Int, msg: String)
    fun onADPresent()
    fun onADClicked()
    fun onADTick(millisUntilFinished: Long)
    fun onADExposure()
    fun onADLoaded(expireTimestamp: Long)
}
