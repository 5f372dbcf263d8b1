/*
 * Adapts an SDK NativeResponse to the BaiduXAdNativeResponse interface. The getters return the
 * matching SDK fields unchanged, with nulls passed through. registerViewForInteraction attaches
 * the views to the SDK response and bridges its interaction callbacks to the caller's listener.
 */
package cn.callalin.join.priv.baidu

import android.view.View
import cn.callalin.android.sdk.priv.ref.StrongReference
import cn.callalin.join.priv.core.third.baidu.flow.BaiduAdInteractionListener
import cn.callalin.join.priv.core.third.baidu.flow.BaiduXAdNativeResponse
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XAdNativeResponse

internal class BaiduXAdNativeResponseImpl(val nativeResponse: NativeResponse) : BaiduXAdNativeResponse {

    /**
     * Hands back the wrapped SDK object, so callers can use SDK features this interface does not
     * cover.
     */
    override fun getRealThirdData(): Any {
        return nativeResponse
    }

    override fun title(): String? {
        return nativeResponse.title
    }

    override fun desc(): String? {
        return nativeResponse.desc
    }

    override fun imageUrl(): String? {
        return nativeResponse.imageUrl
    }

    override fun multiPicUrls(): MutableList<String>? {
        return nativeResponse.multiPicUrls
    }

    override fun videoUrl(): String? {
        return nativeResponse.videoUrl
    }

    override fun appPackage(): String? {
        return nativeResponse.appPackage
    }

    override fun iconUrl(): String? {
        return nativeResponse.iconUrl
    }

    override fun brandName(): String? {
        return nativeResponse.brandName
    }

    override fun publisher(): String? {
        return nativeResponse.publisher
    }

    override fun adLogoUrl(): String? {
        return nativeResponse.adLogoUrl
    }

    override fun appFunctionLink(): String? {
        return nativeResponse.appFunctionLink
    }

    override fun appPermissionLink(): String? {
        return nativeResponse.appPermissionLink
    }

    override fun appVersion(): String? {
        return nativeResponse.appVersion
    }

    override fun appPrivacyLink(): String? {
        return nativeResponse.appPrivacyLink
    }

    /**
     * This field exists only on the XAdNativeResponse subtype; any other NativeResponse yields
     * null. The smart cast works because nativeResponse is a val.
     */
    override fun marketingICONUrl(): String? {
        if (nativeResponse is XAdNativeResponse)
            return nativeResponse.marketingICONUrl
        return null
    }

    override fun ecpmLevel(): String? {
        return nativeResponse.ecpmLevel
    }

    /**
     * Each call builds a new SDK listener wrapping interactionListener and hands it to the SDK
     * together with the root, click and creative views.
     */
    override fun registerViewForInteraction(view: View, clickViews: List<View>, creativeViews: List<View>, interactionListener: BaiduAdInteractionListener) {
        // Callbacks go through listenerRef.get() with a safe call, so when get() returns null the
        // event is dropped.
        val listenerRef = StrongReference(interactionListener)
        nativeResponse.registerViewForInteraction(view, clickViews, creativeViews, object : NativeResponse.AdInteractionListener {
            override fun onADStatusChanged() {
                listenerRef.get()?.onADStatusChanged()
            }

            // The reward callbacks adActReward and adActRewardSuccess are deliberately swallowed;
            // BaiduAdInteractionListener receives no reward events.
            override fun adActReward(p0: Int) {
            }

            override fun adActRewardSuccess() {
            }

            override fun onADExposed() {
                listenerRef.get()?.onADExposed()
            }

            override fun onAdClick() {
                listenerRef.get()?.onAdClick()
            }

            override fun onAdUnionClick() {
                listenerRef.get()?.onAdUnionClick()
            }

            // The SDK's integer reason code is forwarded unchanged, with no mapping.
            override fun onADExposureFailed(reason: Int) {
                listenerRef.get()?.onADExposureFailed(reason)
            }
        })
    }
}
