/*
 * Wraps the Baidu SDK RewardVideoAd behind the BaiduRewardVideoAd interface. The constructor
 * creates the SDK ad at once, with a listener object that forwards each SDK callback to the
 * caller's listener through a StrongReference. load and loadBiddingAd both run makeRequestParams
 * first, which sets the app id, request parameters and skip-dialog flag on the SDK ad, and then
 * start the request. show then displays the ad.
 */
package cn.callalin.join.priv.baidu

import android.content.Context
import cn.callalin.android.sdk.priv.ref.StrongReference
import cn.callalin.join.priv.core.third.baidu.reward.BaiduRewardVideoAd
import cn.callalin.join.priv.core.third.baidu.reward.BaiduRewardVideoAdListener
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.RewardVideoAd

internal class BaiduRewardVideoAdImpl(context: Context, slotId: String, l: BaiduRewardVideoAdListener) : BaiduRewardVideoAd {
    /**
     * Assigned only in init, so it is never null afterwards; other methods still use safe calls,
     * and getRealData asserts non-null.
     */
    private var real: RewardVideoAd?

    init {
        // Every callback reads the listener through listenerRef.get() with a safe call, so a null
        // result turns the event into a no-op.
        val listenerRef = StrongReference(l)
        real = RewardVideoAd(context, slotId, object : RewardVideoAd.RewardVideoAdListener {
            override fun onAdShow() {
                listenerRef.get()?.onAdShow()
            }

            override fun onAdClick() {
                listenerRef.get()?.onAdClick()
            }

            override fun onAdClose(playTime: Float) {
                listenerRef.get()?.onAdClose(playTime)
            }

            override fun onAdFailed(message: String?) {
                listenerRef.get()?.onAdFailed(message)
            }

            override fun onVideoDownloadSuccess() {
                listenerRef.get()?.onVideoDownloadSuccess()
            }

            override fun onVideoDownloadFailed() {
                listenerRef.get()?.onVideoDownloadFailed()
            }

            override fun playCompletion() {
                listenerRef.get()?.playCompletion()
            }

            override fun onAdLoaded() {
                listenerRef.get()?.onAdLoaded()
            }

            override fun onAdSkip(playTime: Float) {
                listenerRef.get()?.onAdSkip(playTime)
            }

            // The extra map from the SDK is dropped; only the verified flag reaches the caller's
            // listener.
            override fun onRewardVerify(verified: Boolean, extra: Map<String, Any>?) {
                listenerRef.get()?.onRewardVerify(verified)
            }

        })
    }

    override fun getRealData(): Any {
        return real!!
    }

    /**
     * Builds parameters from ext, then sets the app id, disables the skip dialog and attaches the
     * parameters to the SDK ad. Both load paths call this first, so every request uses the appId
     * and ext from that call.
     */
    private fun makeRequestParams(appId: String, ext: Map<String, String>?): RequestParameters {
        val requestParameters = createRequestBuilder(ext).build()
        real?.apply {
            setAppSid(appId)
            setShowDialogOnSkip(false)
            setRequestParameters(requestParameters)
        }
        return requestParameters
    }

    /**
     * Takes the same setup as load, but passes bidToken to the SDK's bidding load instead of a
     * plain load.
     */
    override fun loadBiddingAd(appId: String, ext: Map<String, String>?, bidToken: String) {
        makeRequestParams(appId, ext)
        real?.apply {
            loadBiddingAd(bidToken)
        }
    }

    override fun load(appId: String, ext: Map<String, String>?) {
        makeRequestParams(appId, ext)
        real?.apply {
            load()
        }
    }

    override fun show() {
        real?.apply {
            show()
        }
    }
}
