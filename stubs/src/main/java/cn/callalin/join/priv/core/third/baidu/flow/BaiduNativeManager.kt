// Stand-in for the host mediation SDK's Baidu native feed types: manager, listeners and the wrapped ad.
package cn.callalin.join.priv.core.third.baidu.flow

import android.view.View

interface BaiduNativeManager {
    fun loadBidAdForFeed(token: String, createListener: BaiduFeedAdListener)
    fun setCacheVideoOnlyWifi(bool: Boolean)
    fun loadFeedAd(ext: MutableMap<String, String>?, createListener: BaiduFeedAdListener)
    fun getFeedBiddingToken(ext: MutableMap<String, String>?): String?
}

interface BaiduFeedAdListener {
    fun onNativeLoad(list: List<BaiduXAdNativeResponse>)
    fun onNoAd(code: Int, msg: String?)
    fun onNativeFail(code: Int, msg: String?)
    fun onLpClosed()
}

interface BaiduXAdNativeResponse {
    fun getRealThirdData(): Any
    fun title(): String?
    fun desc(): String?
    fun imageUrl(): String?
    fun multiPicUrls(): MutableList<String>?
    fun videoUrl(): String?
    fun appPackage(): String?
    fun iconUrl(): String?
    fun brandName(): String?
    fun publisher(): String?
    fun adLogoUrl(): String?
    fun appFunctionLink(): String?
    fun appPermissionLink(): String?
    fun appVersion(): String?
    fun appPrivacyLink(): String?
    fun marketingICONUrl(): String?
    fun ecpmLevel(): String?
    fun registerViewForInteraction(view: View, clickViews: List<View>, creativeViews: List<View>, interactionListener: BaiduAdInteractionListener)
}

interface BaiduAdInteractionListener {
    fun onADStatusChanged()
    fun onADExposed()
    fun onAdClick()
    fun onAdUnionClick()
    fun onADExposureFailed(reason: Int)
}
