/*
 * Wraps a TTFeedAd so the app can read its text, images, compliance data and view through
 * ToutiaoTTFeedAd without touching SDK types. registerViewForInteraction bridges SDK click and
 * show events to ToutiaoAdInteractionListener. destroy detaches the SDK listeners before it
 * releases the ad.
 */
package cn.callalin.join.priv.toutiao

import android.view.View
import android.view.ViewGroup

import cn.callalin.join.priv.core.third.toutiao.banner.ToutiaoAdInteractionListener
import cn.callalin.join.priv.core.third.toutiao.flow.ToutiaoComplianceInfo
import cn.callalin.join.priv.core.third.toutiao.flow.ToutiaoTTFeedAd

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd

internal class ToutiaoTTFeedAdImpl(
    val real: TTFeedAd
) : ToutiaoTTFeedAd {

    override fun getRealData(): Any = real

    override fun destroy() {
        runCatching {
            real.setAdInteractionListener(null)
            real.setDownloadListener(null)
            real.setExpressRenderListener(null)
            real.setVideoAdListener(null)
        }
        // This call sits after the runCatching block and outside it, so it is attempted even if
        // clearing a listener threw, and any exception it raises reaches the caller.
        real.destroy()
    }

    override fun getDescription(): String? = real.description

    /**
     * Compliance data is wrapped in ToutiaoComplianceInfoImpl only when the SDK returns some; null
     * is passed through unchanged.
     */
    override fun getComplianceInfo(): ToutiaoComplianceInfo? = real.complianceInfo?.let { ToutiaoComplianceInfoImpl(it) }

    override fun getImageMode(): Int = real.imageMode

    override fun getAdView(): View? = real.adView

    override fun getIcon(): String? = real.icon?.imageUrl

    override fun getImageList(): List<String>? = getImageListInternal()

    // Largest images first; entries without a URL are skipped
    private fun getImageListInternal(): List<String>? {
        // For example, images of width 300, 1200 and 600 come out as 1200, 600, 300. A null
        // imageList gives null, and lists with one entry or none skip the sort.
        return real.imageList
            ?.filterNotNull()
            ?.toMutableList()
            ?.apply { if (size > 1) sortByDescending { it.width } }
            ?.mapNotNull { it.imageUrl }
    }

    /**
     * Returns an empty map in place of null, so callers need no null check.
     */
    override fun getMediaExtraInfo(): Map<String, Any> = real.mediaExtraInfo ?: emptyMap()

    override fun getTitle(): String? = real.title

    override fun registerViewForInteraction(
        group: ViewGroup,
        view: ViewGroup,
        listener: ToutiaoAdInteractionListener
    ) {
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
