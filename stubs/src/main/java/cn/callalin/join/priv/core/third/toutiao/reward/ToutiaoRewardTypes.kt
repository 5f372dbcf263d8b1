// Stand-in for the host mediation SDK's Toutiao reward video types and their listeners.
package cn.callalin.join.priv.core.third.toutiao.reward

import android.app.Activity
import android.os.Bundle

interface ToutiaoTTRewardVideoAd {
    fun getRealData(): Any
    fun setRewardAdInteractionListener(listener: ToutiaoRewardAdInteractionListener)
    fun showRewardVideoAd(activity: Activity)
}

interface ToutiaoRewardVideoAdListener {
    fun onError(code: Int, msg: String?)
    fun onRewardVideoAdLoad(ad: ToutiaoTTRewardVideoAd)
    fun onRewardVideoCached()
}

interface ToutiaoRewardAdInteractionListener {
    fun onAdShow()
    fun onAdVideoBarClick()
    fun onAdClose()
    fun onVideoComplete()
    fun onVideoError()
    fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?)
    fun onSkippedVideo()
}
