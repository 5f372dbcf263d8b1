/*
 * Adapts a Kwai SDK KsNativeAd to the app's flow-ad KwaiKsNativeAd interface. Each property reads
 * the wrapped instance on every access, so nothing is cached here. getVideoView builds a muted
 * player for only one material type. registerViewForInteraction binds a single click view and
 * relays the SDK's interaction callbacks to the app listener.
 */
package cn.callalin.join.priv.kwai

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import cn.callalin.android.sdk.priv.ref.StrongReference
import cn.callalin.join.priv.core.third.kwai.flow.KwaiAdInteractionListener
import cn.callalin.join.priv.core.third.kwai.flow.KwaiKsNativeAd
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsNativeAd

internal class KwaiKsNativeAdImpl(
    val real: KsNativeAd
) : KwaiKsNativeAd {
    /**
     * This is null when the SDK gives no cover image; otherwise only the image's URL is exposed.
     */
    override val videoCoverImage: String?
        get() = real.videoCoverImage?.imageUrl

    override val materialType: Int
        get() = real.materialType

    override val productName: String?
        get() = real.productName

    override val introductionInfoUrl: String?
        get() = real.introductionInfoUrl

    override val appPrivacyUrl: String?
        get() = real.appPrivacyUrl

    override val appVersion: String?
        get() = real.appVersion

    /**
     * Null or empty URLs are filtered out, so the result can be shorter than the SDK's list or
     * even empty, and a null SDK list gives null.
     */
    override val imageList: List<String?>?
        get() = real.imageList?.map { it.imageUrl }?.filter { !it.isNullOrEmpty() }

    override val appIconUrl: String?
        get() = real.appIconUrl

    override val corporationName: String?
        get() = real.corporationName

    override val permissionInfoUrl: String?
        get() = real.permissionInfoUrl

    override val ecpm: Int
        get() = real.ecpm

    override val appPackageName: String?
        get() = real.appPackageName

    override val videoUrl: String?
        get() = real.videoUrl

    override val appName: String?
        get() = real.appName

    override val introductionInfo: String?
        get() = real.introductionInfo

    override val adDescription: String?
        get() = real.adDescription

    override val realData: Any
        get() = real

    override fun getVideoView(context: Context): View? {
        // Only material type 8 provides a video view
        return if (real.materialType == 8) {
            // The player is built with video sound disabled.
            val config = KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(false)
                .build()
            real.getVideoView(context, config)
        } else {
            // For every other material type the SDK is not asked for a view at all.
            null
        }
    }

    override fun registerViewForInteraction(
        activity: Activity?,
        viewGroup: ViewGroup,
        finalClickView: View,
        listener: KwaiAdInteractionListener?
    ) {
        // Every callback below captures this wrapper and becomes a no-op when get() yields null.
        val listenerRef = StrongReference(listener)
        // finalClickView is the only view given a click mapping.
        real.registerViewForInteraction(
            activity,
            viewGroup,
            mapOf(
                finalClickView to 2
            ),
            object : KsNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ad: KsNativeAd) {
                    // The ad the SDK reports is wrapped in a new KwaiKsNativeAdImpl, so the
                    // listener receives a different wrapper object from this one.
                    listenerRef.get()?.onAdClicked(view, KwaiKsNativeAdImpl(ad))
                }

                override fun onAdShow(ad: KsNativeAd?) {
                    // The SDK's ad argument is dropped, so the listener learns only that a show
                    // happened.
                    listenerRef.get()?.onAdShow()
                }

                override fun handleDownloadDialog(onClickListener: DialogInterface.OnClickListener?): Boolean {
                    // This returns true only when a listener exists and itself returns true. A
                    // missing listener gives false, because null == true is false.
                    return listenerRef.get()?.handleDownloadDialog(onClickListener) == true
                }

                override fun onDownloadTipsDialogShow() {
                    listenerRef.get()?.onDownloadTipsDialogShow()
                }

                override fun onDownloadTipsDialogDismiss() {
                    listenerRef.get()?.onDownloadTipsDialogDismiss()
                }
            }
        )
    }
}
