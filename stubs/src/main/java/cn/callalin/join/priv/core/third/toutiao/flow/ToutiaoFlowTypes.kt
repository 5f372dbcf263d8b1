// Stand-in for the host mediation SDK's Toutiao feed ad types and their listener.
package cn.callalin.join.priv.core.third.toutiao.flow

import android.view.View
import cn.callalin.join.priv.core.third.toutiao.banner.ToutiaoTTNativeAd

interface ToutiaoTTFeedAd : ToutiaoTTNativeAd {
    fun getComplianceInfo(): ToutiaoComplianceInfo?
    fun getImageMode(): Int
    fun getAdView(): View?
    fun getMediaExtraInfo(): Map<String, Any>
}

interface ToutiaoFeedAdListener {
    fun onError(code: Int, msg: String?)
    fun onFeedAdLoad(list: List<ToutiaoTTFeedAd>)
}

interface ToutiaoComplianceInfo {
    fun getAppName(): String?
    fun getAppVersion(): String?
    fun getDeveloperName(): String?
    fun getPrivacyUrl(): String?
    fun getPermissionsMap(): Map<String, String>?
    fun getPermissionUrl(): String?
    fun getFunctionDescUrl(): String?
    fun getRegNumber(): String?
    fun getRegUrl(): String?
}
