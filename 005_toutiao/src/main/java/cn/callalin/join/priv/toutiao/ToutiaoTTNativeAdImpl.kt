/*
 * Wraps a TTNativeAd behind ToutiaoTTNativeAd, exposing its title, description, icon and image
 * URLs. Its interaction callbacks are bridged to ToutiaoAdInteractionListener. destroy clears four
 * SDK listeners and the dislike dialog, then releases the ad.
 */
package cn.callalin.join.priv.toutiao

import android.view.View
import android.view.ViewGroup

import cn.callalin.join.priv.core.third.toutiao.banner.ToutiaoAdInteractionListener
import cn.callalin.join.priv.core.third.toutiao.banner.ToutiaoTTNativeAd

import com.bytedance.sdk.openadsdk.TTNativeAd

internal class ToutiaoTTNativeAdImpl(
    val real: TTNativeAd
) : ToutiaoTTNativeAd {

    override fun getRealData(): Any = real

    override fun destroy() {
        runCatching {
            real.setAdInteractionListener(null)
            real.setDownloadListener(null)
            real.setDislikeDialog(null)
            real.setEasyPlayWidgetListener(null)
            real.setExpressRenderListener(null)
        }
        real.destroy()
    }

    override fun getIcon(): String? = real.icon?.imageUrl

    /**
     * Unlike the feed adapter, this keeps the SDK's image order with no sorting. Images whose
     * imageUrl is null are dropped, so three images with one null URL give a two-item list.
     */
    override fun getImageList(): List<String>? = real.imageList?.mapNotNull { it.imageUrl }

    override fun getTitle(): String? = real.title

    override fun getDescription(): String? = real.description

    override fun registerViewForInteraction(
        group: ViewGroup,
        view: ViewGroup,
        listener: ToutiaoAdInteractionListener
    ) {
        // The view and ad arguments of each SDK callback are dropped, so the app listener learns
        // only which event happened.
        val l = object : TTNativeAd.AdInteractionListener {
            override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                listener.onAdClicked()
            }

            override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                listener.onAdCreativeClick()
            }

            override fun onAdShow(ad: TTNativeAd?) {
                listener.onAdShow()
            }
        }
        real.registerViewForInteraction(group, view, l)
    }
}
