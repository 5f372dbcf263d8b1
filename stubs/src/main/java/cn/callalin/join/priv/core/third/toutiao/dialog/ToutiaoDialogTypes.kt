// Stand-in for the host mediation SDK's Toutiao full-screen video types and their listeners.
package cn.callalin.join.priv.core.third.toutiao.dialog

import android.app.Activity

enum class ToutiaoDialogRespectType(val aspectOfHeight: Float) { WIDE(0.5625f), SQUARE(1f), TALL(1.5f) }

interface ToutiaoTTFullScreenVideoAd {
    fun getRealData(): Any
    fun destroy()
    fun showFullScreenVideoAd(ac: Activity)
    fun setFullScreenVideoAdInteractionListener(listener: ToutiaoFullScreenVideoAdInteractionListener)
}

interface ToutiaoFullScreenVideoAdListener {
    fun onError(code: Int, msg: String?)
    fun onFullScreenVideoAdLoad(ad: ToutiaoTTFullScreenVideoAd)
    fun onFullScreenVideoCached()
}

interface ToutiaoFullScreenVideoAdInteractionListener {
    fun onAdShow()
    fun onAdVideoBarClick()
    fun onAdClose()
    fun onVideoComplete()
    fun onSkippedVideo()
}
