// Stand-in for the host mediation SDK's Tencent interstitial types: the wrapped ad and its listener.
package cn.callalin.join.priv.core.third.tencent.dialog

import android.app.Activity
import android.app.Dialog

interface TcUnifiedInterstitialAD {
    fun getEcpmLevel(): String?
    fun getRealData(): Any
    fun show(ac: Activity)
    fun close()
    fun getDialog(parseRule: List<String>?): Dialog?
    fun destroy()
}

interface TcUnifiedInterstitialADListener {
    fun onADReceive()
    fun onVideoCached()
    fun onNoAD(code: Int, msg: String?)
    fun onADOpened()
    fun onADExposure()
    fun onADClicked()
    fun onADLeftApplication()
    fun onADClosed()
    fun onRenderSuccess()
    fun onRenderFail()
}
