// Stand-in for the host mediation SDK's KwaiKsNativeAd: a Kwai native ad as the host sees it.
package cn.callalin.join.priv.core.third.kwai.flow

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

interface KwaiKsNativeAd {
    val videoCoverImage: String?
    val materialType: Int
    val productName: String?
    val introductionInfoUrl: String?
    val appPrivacyUrl: String?
    val appVersion: String?
    val imageList: List<String?>?
    val appIconUrl: String?
    val corporationName: String?
    val permissionInfoUrl: String?
    val ecpm: Int
    val appPackageName: String?
    val videoUrl: String?
    val appName: String?
    val introductionInfo: String?
    val adDescription: String?
    val realData: Any

    fun getVideoView(context: Context): View?

    fun registerViewForInteraction(
        activity: Activity?, viewGroup: ViewGroup, finalClickView: View, listener: KwaiAdInteractionListener?
    )
}
