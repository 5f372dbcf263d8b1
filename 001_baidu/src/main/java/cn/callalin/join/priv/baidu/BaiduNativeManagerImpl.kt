/*
 * Wraps Baidu's native feed manager behind the project's BaiduNativeManager interface. Each load
 * call creates a fresh SDK listener. That listener turns SDK responses into
 * BaiduXAdNativeResponseImpl objects and forwards the results to the caller's listener. Request
 * parameters come from the shared createRequestBuilder defaults.
 */
package cn.callalin.join.priv.baidu

import cn.callalin.android.sdk.priv.ref.StrongReference
import cn.callalin.join.priv.core.third.baidu.flow.BaiduFeedAdListener
import cn.callalin.join.priv.core.third.baidu.flow.BaiduNativeManager

import com.baidu.mobads.sdk.api.NativeResponse

@Suppress("DEPRECATION")
internal class BaiduNativeManagerImpl(val real: com.baidu.mobads.sdk.api.BaiduNativeManager) : BaiduNativeManager {


    /**
     * The caller's listener is read on each callback, so when get() returns null the event is
     * silently dropped.
     */
    private fun makeWrapperListener(listenerRef: StrongReference<BaiduFeedAdListener>): com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener {
        return object : com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener {
            override fun onNativeLoad(ads: MutableList<out NativeResponse>?) {
                // Null entries are removed before wrapping; for example, [null, r] yields one
                // wrapped response, while a null list or [null] yields an empty result.
                val new = ads?.asSequence()
                    ?.filterNotNull()
                    ?.map {
                        BaiduXAdNativeResponseImpl(it)
                    }?.toList()
                // An empty result after filtering is reported as onNoAd with code -1 rather than
                // as an empty onNativeLoad.
                if (new.isNullOrEmpty()) {
                    listenerRef.get()?.onNoAd(-1, "after filter")
                } else listenerRef.get()?.onNativeLoad(new)
            }

            override fun onVideoDownloadSuccess() {
            }

            override fun onLpClosed() {
                listenerRef.get()?.onLpClosed()
            }

            /**
             * The SDK's NativeResponse argument is dropped; only the code and message reach the
             * caller.
             */
            override fun onNativeFail(p0: Int, p1: String?, p2: NativeResponse?) {
                listenerRef.get()?.onNativeFail(p0, p1)
            }

            override fun onNoAd(p0: Int, p1: String?, p2: NativeResponse?) {
                listenerRef.get()?.onNoAd(p0, p1)
            }

            override fun onVideoDownloadFailed() {
            }

        }
    }


    override fun loadBidAdForFeed(token: String, createListener: BaiduFeedAdListener) {
        real.loadBidAdForFeed(token, makeWrapperListener(StrongReference(createListener)))
    }

    override fun setCacheVideoOnlyWifi(bool: Boolean) {
        real.setCacheVideoOnlyWifi(bool)
    }

    override fun loadFeedAd(ext: MutableMap<String, String>?, createListener: BaiduFeedAdListener) {
        real.loadFeedAd(createRequestBuilder(ext).build(), makeWrapperListener(StrongReference(createListener)))
    }

    /**
     * Builds the parameters the same way loadFeedAd does: the fixed defaults plus ext as custom
     * extras.
     */
    override fun getFeedBiddingToken(ext: MutableMap<String, String>?): String? {
        return real.getFeedBiddingToken(createRequestBuilder(ext).build())
    }

}
