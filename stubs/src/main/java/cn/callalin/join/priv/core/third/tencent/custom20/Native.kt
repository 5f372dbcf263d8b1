// Stand-in for the host mediation SDK's Tencent native types: the wrapped ad, its app info, listeners.
package cn.callalin.join.priv.core.third.tencent.custom20

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

interface TcNativeUnifiedADData {
    fun getRealData(): Any
    fun destroy()
    fun setNativeAdEventListener(listener: TcNativeADEventListener)
    fun bindAdToView(context: Context, nativeAdContainer: ViewGroup, layoutParams: FrameLayout.LayoutParams?, viewList: List<View>)
    fun getImgList(): List<String>
    fun getIconUrl(): String?
    fun getAppMiitInfo(): TcNativeUnifiedADAppMiitInfo?
    fun getAppName(): String?
    fun isAppAd(): Boolean
    fun getImgUrl(): String?
    fun getDesc(): String?
    fun getTitle(): String?
    fun getEcpmLevel(): String?
}

interface TcNativeUnifiedADAppMiitInfo {
    fun getAppName(): String?
    fun getAuthorName(): String?
    fun getPackageSizeBytes(): Long
    fun getPermissionsUrl(): String?
    fun getPrivacyAgreement(): String?
    fun getVersionName(): String?
    fun getDescriptionUrl(): String?
    fun getIcpNumber(): String?
    fun getSuitableAge(): String?
    fun getIcpInfoUrl(): String?
}

interface TcNativeADUnifiedListener {
    fun onADLoaded(list: List<TcNativeUnifiedADData>)
    fun onNoAD(code: Int, msg: String)
}

interface TcNativeADEventListener {
    fun onADExposed()
    fun onADClicked()
    fun onADError(code: Int, msg: String)
    fun onADStatusChanged()
}
