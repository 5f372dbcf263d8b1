/*
 * Wraps a TTRewardVideoAd from the bytedance openadsdk behind the ToutiaoTTRewardVideoAd
 * interface. setRewardAdInteractionListener installs an adapter that forwards each SDK callback to
 * the given listener. Both SDK reward callbacks, onRewardVerify and onRewardArrived, map onto
 * listener.onRewardArrived. Callbacks reach the listener only after it is set, so set it before
 * calling showRewardVideoAd, which just hands the activity to the SDK.
 */
package cn.callalin.join.priv.toutiao

import android.app.Activity
import android.os.Bundle
import cn.callalin.join.priv.core.third.toutiao.reward.ToutiaoRewardAdInteractionListener
import cn.callalin.join.priv.core.third.toutiao.reward.ToutiaoTTRewardVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

internal class ToutiaoTTRewardVideoAdImpl(
    val real: TTRewardVideoAd
) : ToutiaoTTRewardVideoAd {
    override fun getRealData(): Any {
        return real
    }

    override fun setRewardAdInteractionListener(listener: ToutiaoRewardAdInteractionListener) {
        // A new adapter is built on each call, so each call starts with a fresh rewardCall flag.
        real.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            // Ensures the reward is forwarded only once, whichever callback comes first
            private var rewardCall: Boolean = false

            override fun onAdShow() {
                listener.onAdShow()
            }

            override fun onAdVideoBarClick() {
                listener.onAdVideoBarClick()
            }

            override fun onAdClose() {
                listener.onAdClose()
            }

            override fun onVideoComplete() {
                listener.onVideoComplete()
            }

            override fun onVideoError() {
                listener.onVideoError()
            }

            @Deprecated(message = "废弃")
            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                // For example, if onRewardVerify runs first and sets the flag, a later
                // onRewardArrived returns at its own check without forwarding.
                if (rewardCall) {
                    return
                }

                rewardCall = true
                // The reward amount is passed in the rewardType slot. rewardName, errorCode and
                // errorMsg are dropped, and extraInfo is null.
                listener.onRewardArrived(rewardVerify, rewardAmount, null)
            }

            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                if (rewardCall) {
                    return
                }

                rewardCall = true
                // Forwarded as given, so extraInfo may still be null here.
                listener.onRewardArrived(isRewardValid, rewardType, extraInfo)
            }

            override fun onSkippedVideo() {
                listener.onSkippedVideo()
            }
        })
    }

    override fun showRewardVideoAd(activity: Activity) {
        real.showRewardVideoAd(activity)
    }
}
