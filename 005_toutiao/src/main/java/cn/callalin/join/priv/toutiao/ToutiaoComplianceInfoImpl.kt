/*
 * Adapts the SDK's ComplianceInfo to the ToutiaoComplianceInfo interface by forwarding each getter
 * to the matching property of the wrapped object, with no caching or conversion.
 */
package cn.callalin.join.priv.toutiao

import cn.callalin.join.priv.core.third.toutiao.flow.ToutiaoComplianceInfo
import com.bytedance.sdk.openadsdk.ComplianceInfo

/**
 * Each call reads from real, so results follow the wrapped object at call time.
 */
internal class ToutiaoComplianceInfoImpl(
    val real: ComplianceInfo
) : ToutiaoComplianceInfo {

    override fun getAppName(): String? = real.appName

    override fun getAppVersion(): String? = real.appVersion

    override fun getDeveloperName(): String? = real.developerName

    override fun getPrivacyUrl(): String? = real.privacyUrl

    /**
     * The map, or null, is passed through unchanged here.
     */
    override fun getPermissionsMap(): Map<String, String>? = real.permissionsMap

    override fun getPermissionUrl(): String? = real.permissionUrl

    override fun getFunctionDescUrl(): String? = real.functionDescUrl

    override fun getRegNumber(): String? = real.regNumber

    override fun getRegUrl(): String? = real.regUrl
}
