// Stand-in for the host mediation SDK's Tencent reward video types: the wrapped ad and its listener.
package cn.callalin.join.priv.core.third.tencent.reward

interface TcRewardVideoAD {
    fun isValid(): Boolean
    fun getEcpmLevel(): String?
    fun loadAD()
    fun getRealData(): Any
    fun showAD()
    fun destroy()
}

interface TcRewardVideoADListener {
    fun onADLoad()
    fun onVideoCached()
    fun onADShow()
    fun onADExpose()
    fun onReward()
    fun onADClick()
    fun onVideoComplete()
    fun onADClose()
    fun onError(code: Int, msg: String)
}
