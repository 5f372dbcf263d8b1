package cn.callalin.join.priv.toutiao

import android.view.View
import android.view.ViewGroup
import cn.callalin.android.sdk.priv.ref.StrongReference
import cn.callalin.join.priv.core.third.toutiao.banner.ToutiaoAdInteractionListener
import cn.callalin.join.priv.core.third.toutiao.flow.ToutiaoComplianceInfo
import cn.callalin.join.priv.core.third.toutiao.flow.ToutiaoTTFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd

internal class ToutiaoTTFeedAdImpl(
    val real: TTFeedAd
) : ToutiaoTTFeedAd {

    override fun getRealData(): Any = real

    override fun getDescription(): String? = real.description

    /**
     * Null when the SDK gives no compliance info.
     */
    override fun getComplianceInfo(): ToutiaoComplianceInfo? =
        real.complianceInfo?.let { ToutiaoComplianceInfoImpl(it) }

    override fun getImageMode(): Int =
        real.imageMode

    override fun getAdView(): View? =
        real.adView

    override fun getIcon(): String? =
        real.icon?.imageUrl

    override fun getImageList(): List<String>? = getImageListInternal()

    /**
     * Never null: a missing map becomes an empty map.
     */
    override fun getMediaExtraInfo(): Map<String, Any?> =
        real.mediaExtraInfo ?: emptyMap()

    override fun getTitle(): String? =
        real.title

    override fun registerViewForInteraction(
        group: ViewGroup,
        view: ViewGroup,
        listener: ToutiaoAdInteractionListener
    ) {
        // SDK callbacks are dropped when ref.get() yields null. The view and ad arguments are not
        // forwarded.
        val ref = StrongReference(listener)
        real.registerViewForInteraction(
            group,
            view,
            object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                    ref.get()?.onAdClicked()
                }

                override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                    ref.get()?.onAdCreativeClick()
                }

                override fun onAdShow(ad: TTNativeAd?) {
                    ref.get()?.onAdShow()
                }
            })
    }

    override fun destroy() {
        // Failures while detaching listeners are ignored
        runCatching {
            real.setAdInteractionListener(null)
            real.setDownloadListener(null)
            real.setExpressRenderListener(null)
            real.setVideoAdListener(null)
        }
        // This runs outside runCatching, so its exceptions reach the caller even if detaching
        // failed.
        real.destroy()
    }

    // Image URLs, widest image first
    private fun getImageListInternal(): List<String>? {
        // Null entries are dropped before sorting. Images with no URL are dropped after it, so the
        // result can be shorter than the SDK list. For example, widths 300, 600 come out as 600,
        // 300.
        val images = real.imageList
            ?.filterNotNull()
            ?.toMutableList()
        // With one image or none, the SDK order is kept.
        if (images != null && images.size > 1) {
            images.sortByDescending { it.width }
        }
        return images?.mapNotNull { it.imageUrl }
    }

}
