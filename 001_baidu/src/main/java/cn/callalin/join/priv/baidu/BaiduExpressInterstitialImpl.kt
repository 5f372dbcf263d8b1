/*
 * Adapts the Baidu SDK express interstitial ad to the project's BaiduExpressInterstitialAd
 * interface. The constructor builds the SDK ad with default request parameters and registers one
 * forwarding listener. That listener relays each SDK callback to whichever listener
 * setLoadListener last stored. Load, show and bidding calls delegate to the SDK ad until destroy
 * clears it.
 */
package cn.callalin.join.priv.baidu

import android.app.Activity
import android.content.Context

import cn.callalin.android.sdk.priv.ref.StrongReference
import cn.callalin.join.priv.core.third.baidu.dialog.BaiduExpressInterstitialAd
import cn.callalin.join.priv.core.third.baidu.dialog.BaiduExpressInterstitialListener

import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener

internal class BaiduExpressInterstitialImpl(context: Context, slotId: String, ext: Map<String, String>?) : BaiduExpressInterstitialAd {
    /**
     * Stays null until setLoadListener runs; the forwarding listener reads it on every callback,
     * so events that arrive before a listener is set are dropped.
     */
    private var listenerRef: StrongReference<BaiduExpressInterstitialListener>? = null
    /**
     * Set to null by destroy; after that, every delegating method does nothing because of the safe
     * calls.
     */
    private var ad: ExpressInterstitialAd? = null

    init {
        ad = ExpressInterstitialAd(context, slotId)
        // Combines the fixed defaults from createRequestBuilder with ext as custom extras; a null
        // ext adds only the defaults.
        ad?.setRequestParameters(createRequestBuilder(ext).build())
        // Registered once for the object's life; setLoadListener only swaps listenerRef and never
        // re-registers this SDK listener.
        ad?.setLoadListener(object : ExpressInterstitialListener {
            override fun onADLoaded() {
                listenerRef?.get()?.onADLoaded()
            }

            override fun onAdClick() {
                listenerRef?.get()?.onAdClick()
            }

            override fun onAdClose() {
                listenerRef?.get()?.onAdClose()
            }

            override fun onAdFailed(code: Int, msg: String) {
                listenerRef?.get()?.onAdFailed(code, msg)
            }

            override fun onNoAd(code: Int, msg: String) {
                listenerRef?.get()?.onNoAd(code, msg)
            }

            override fun onADExposed() {
                listenerRef?.get()?.onADExposed()
            }

            override fun onADExposureFailed() {
                listenerRef?.get()?.onADExposureFailed()
            }

            override fun onAdCacheSuccess() {
                listenerRef?.get()?.onAdCacheSuccess()
            }

            override fun onAdCacheFailed() {
                listenerRef?.get()?.onAdCacheFailed()
            }

            override fun onLpClosed() {
                listenerRef?.get()?.onLpClosed()
            }
        })
    }

    override fun destroy() {
        // Detaching listeners and destroying sit in separate runCatching blocks, so a failure
        // while detaching still lets destroy run; if destroy itself throws, ad stays non-null.
        runCatching {
            ad?.setLoadListener(null)
            ad?.setDownloadListener(null)
            ad?.setAdDislikeListener(null)
        }
        runCatching {
            ad?.destroy()
            ad = null
        }
    }

    override fun load() {
        ad?.load()
    }

    /**
     * Rebuilds the parameters from scratch, so extras passed at construction are lost unless ext
     * repeats them.
     */
    override fun setRequestParameters(ext: Map<String, String>?) {
        ad?.setRequestParameters(createRequestBuilder(ext).build())
    }

    override fun loadBiddingAd(token: String?) {
        ad?.loadBiddingAd(token)
    }

    override fun setLoadListener(listener: BaiduExpressInterstitialListener) {
        listenerRef = StrongReference(listener)
    }

    /**
     * Returns the raw SDK object, or null after destroy, for callers that need SDK-specific
     * access.
     */
    override fun getThirdReadData(): Any? {
        return ad
    }

    override fun show(ac: Activity) {
        ad?.show(ac)
    }

    override fun biddingToken(): String? {
        return ad?.biddingToken
    }
}
