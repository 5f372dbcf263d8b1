/*
 * Wraps a Tencent SDK native ad behind the TcNativeUnifiedADData interface and forwards each call
 * to the wrapped `real` instance. Registering a listener adapts the SDK callback interface to the
 * project listener, and SDK error objects become a code and message pair. Accessors pass SDK
 * fields through, with null image lists turned into empty lists and missing app info returned as
 * null. destroy detaches the listeners before it releases the SDK object.
 */
package cn.callalin.join.priv.tencent

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.callalin.android.sdk.priv.ref.StrongReference
import cn.callalin.join.priv.core.third.tencent.custom20.TcNativeADEventListener
import cn.callalin.join.priv.core.third.tencent.custom20.TcNativeUnifiedADAppMiitInfo
import cn.callalin.join.priv.core.third.tencent.custom20.TcNativeUnifiedADData
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

internal class TcNativeUnifiedADDataImpl(val real: NativeUnifiedADData) : TcNativeUnifiedADData {

    override fun getRealData(): Any = real

    override fun destroy() {
        // The listener clearing is wrapped so that a throwing setter cannot stop real.destroy()
        // below, though any setters after the failing one are skipped.
        runCatching {
            real.setNativeAdEventListener(null)
            real.setDownloadConfirmListener(null)
            real.setNegativeFeedbackListener(null)
        }
        real.destroy()
    }

    override fun setNativeAdEventListener(listener: TcNativeADEventListener) {
        // Each SDK callback reads the project listener through listenerRef when it fires and does
        // nothing if get() yields null.
        val listenerRef = StrongReference(listener)
        real.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADExposed() {
                listenerRef.get()?.onADExposed()
            }

            override fun onADClicked() {
                listenerRef.get()?.onADClicked()
            }

            // A null error becomes code -1 with message "unknown error", and a present error
            // passes its own code and message.
            override fun onADError(error: AdError?) {
                listenerRef.get()?.onADError(
                    error?.errorCode ?: -1,
                    error?.errorMsg ?: "unknown error"
                )
            }

            override fun onADStatusChanged() {
                listenerRef.get()?.onADStatusChanged()
            }
        })
    }

    override fun bindAdToView(
        context: Context,
        nativeAdContainer: ViewGroup,
        layoutParams: FrameLayout.LayoutParams?,
        viewList: List<View>
    ) {
        // nativeAdContainer must actually be a NativeAdContainer, or this cast throws
        // ClassCastException.
        real.bindAdToView(context, nativeAdContainer as NativeAdContainer, null, viewList)
    }

    override fun getImgList(): List<String> {
        // Null entries are dropped and a null list becomes empty, so [a, null, b] yields [a, b].
        return real.imgList?.filterNotNull() ?: emptyList()
    }

    override fun getIconUrl(): String? {
        return real.iconUrl
    }

    override fun getAppMiitInfo(): TcNativeUnifiedADAppMiitInfo? {
        return buildTcNativeUnifiedADAppMiitInfo()
    }

    private fun buildTcNativeUnifiedADAppMiitInfo(): TcNativeUnifiedADAppMiitInfo? {
        // Returns null when the SDK has no app info; otherwise every getter reads from this one
        // captured appMiitInfo instance.
        val appMiitInfo = real.appMiitInfo ?: return null
        return object : TcNativeUnifiedADAppMiitInfo {
            override fun getAppName(): String? = appMiitInfo.appName
            override fun getAuthorName(): String? = appMiitInfo.authorName
            override fun getPackageSizeBytes(): Long = appMiitInfo.packageSizeBytes
            override fun getPermissionsUrl(): String? = appMiitInfo.permissionsUrl
            override fun getPrivacyAgreement(): String? = appMiitInfo.privacyAgreement
            override fun getVersionName(): String? = appMiitInfo.versionName
            override fun getDescriptionUrl(): String? = appMiitInfo.descriptionUrl
            override fun getIcpNumber(): String? = appMiitInfo.icpNumber
            override fun getSuitableAge(): String? = appMiitInfo.suitableAge
            override fun getIcpInfoUrl(): String? = appMiitInfo.icpInfoUrl
        }
    }

    /**
     * Reads the name directly, giving null when app info is absent, without building the wrapper
     * object.
     */
    override fun getAppName(): String? = real.appMiitInfo?.appName

    override fun isAppAd(): Boolean {
        return real.isAppAd
    }

    override fun getImgUrl(): String? {
        return real.imgUrl
    }

    override fun getDesc(): String? {
        return real.desc
    }

    override fun getTitle(): String? {
        return real.title
    }

    override fun getEcpmLevel(): String? {
        return real.ecpmLevel
    }
}
