// Stand-in for the host mediation SDK's Tencent banner types: the wrapped banner and its listener.
package cn.callalin.join.priv.core.third.tencent.banner

import android.view.View

interface TcUnifiedBannerView {
    fun getEcpm(): Int
    fun setRefresh(refresh: Int)
    fun loadAD()
    fun destroy()
    fun getRealView(): View
}

interface TcUnifiedBannerADListener {
    fun onNoAD(code: Int, msg: String?)
    fun onADReceive()
    fun onADExposure()
    fun onADClosed()
    fun onADClicked()
    fun onADLeftApplication()
}
