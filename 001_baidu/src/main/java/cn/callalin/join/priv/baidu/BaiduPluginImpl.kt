/*
 * Plugs the Baidu ad SDK into the project's BaiduPlugin contract. init configures and starts the
 * SDK and sets its permission switches, and onIndividualChanged toggles personalised ads. The
 * factory methods build SDK ad objects and wrap them in project adapters. Splash ads get a
 * SplashInteractionListener that forwards each callback to the caller's listener. The as* methods
 * wrap an existing SDK object only when its runtime type matches and otherwise return null.
 * createRequestBuilder supplies the default request extras shared by the splash, interstitial and
 * native requests.
 */
package cn.callalin.join.priv.baidu

import android.content.Context

import cn.callalin.android.sdk.priv.ref.StrongReference
import cn.callalin.join.priv.core.third.baidu.BaiduPlugin
import cn.callalin.join.priv.core.third.baidu.dialog.BaiduExpressInterstitialAd
import cn.callalin.join.priv.core.third.baidu.flow.BaiduNativeManager
import cn.callalin.join.priv.core.third.baidu.flow.BaiduXAdNativeResponse
import cn.callalin.join.priv.core.third.baidu.reward.BaiduRewardVideoAd
import cn.callalin.join.priv.core.third.baidu.reward.BaiduRewardVideoAdListener
import cn.callalin.join.priv.core.third.baidu.startup.BaiduSplashAd
import cn.callalin.join.priv.core.third.baidu.startup.BaiduSplashInteractionListener

import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.baidu.mobads.sdk.api.XAdNativeResponse

class BaiduPluginImpl : BaiduPlugin() {
    /**
     * Inverts the flag: personalized true turns the limit off, and false turns limiting of
     * personal ads on.
     */
    override fun onIndividualChanged() {
        MobadsPermissionSettings.setLimitPersonalAds(!ctx.personalized)
    }

    override fun init() {
        // A null, empty or whitespace-only appId skips SDK setup entirely, including the
        // permission switches, and only logs the value.
        when {
            ctx.appId.isNullOrBlank() -> {
                ctx.logger.accept("init skip for bad appId=${ctx.appId}")
                return
            }
            else -> {
                // The permission switches run only if building and starting the config does not
                // throw; any Throwable is printed and swallowed, so callers of init cannot tell
                // whether setup succeeded.
                try {
                    // The init listener only logs success or failure; the outcome is neither
                    // stored nor passed on.
                    BDAdConfig
                        .Builder()
                        .setAppsid(ctx.appId)
                        .setAppName(ctx.privacyProvider.appName)
                        .setDebug(ctx.debug)
                        .setBDAdInitListener(object : BDAdConfig.BDAdInitListener {
                            override fun success() {
                                ctx.logger.accept("init success")
                            }

                            override fun fail() {
                                ctx.logger.accept("init fail")
                            }

                        }).build(ctx.context)
                        .init()
                    //读取androidId
                    MobadsPermissionSettings.setPermissionReadDeviceID(false);
                    //定位
                    MobadsPermissionSettings.setPermissionLocation(false);
                    //存储读写
                    MobadsPermissionSettings.setPermissionStorage(false);
                    //应用列表
                    MobadsPermissionSettings.setPermissionAppList(false);
                    //设备信息
                    MobadsPermissionSettings.setPermissionDeviceInfo(false);
                    //运行中进程
                    MobadsPermissionSettings.setPermissionRunningApp(false);
                    //OAID
                    MobadsPermissionSettings.setPermissionOAID(true);
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }

    override fun newBaiduSplashAd(
        context: Context,
        slotId: String,
        ext: Map<String, String>?,
        l: BaiduSplashInteractionListener
    ): BaiduSplashAd {
        // Wrapping the listener before building the SplashAd lets the anonymous SDK listener below
        // read it on each callback.
        val listenerRef = StrongReference(l)
        // The listener is passed to the SDK SplashAd at construction, whereas the interstitial
        // registers its listener after creation; the two addExtra calls repeat keys that
        // createRequestBuilder already sets to "true".
        return BaiduSplashAdImpl(
            SplashAd(
                context,
                slotId,
                createRequestBuilder(ext).addExtra("loadAfterCacheEnd", "true")
                    .addExtra("displayDownloadInfo", "true").build(), object : SplashInteractionListener {

                    override fun onAdExposed() {
                        listenerRef.get()?.onAdExposed()
                    }

                    override fun onAdDismissed() {
                        listenerRef.get()?.onAdDismissed()
                    }

                    override fun onAdSkip() {
                        listenerRef.get()?.onAdSkip()
                    }

                    override fun onLpClosed() {
                        listenerRef.get()?.onLpClosed()
                    }

                    override fun onAdPresent() {
                        listenerRef.get()?.onAdPresent()
                    }

                    override fun onAdClick() {
                        listenerRef.get()?.onAdClick()
                    }

                    override fun onAdCacheSuccess() {
                        listenerRef.get()?.onAdCacheSuccess()
                    }

                    override fun onAdCacheFailed() {
                        listenerRef.get()?.onAdCacheFailed()
                    }

                    override fun onADLoaded() {
                        listenerRef.get()?.onADLoaded()
                    }

                    // Failure carries only a message, with no numeric code, and is passed through
                    // unchanged, including null.
                    override fun onAdFailed(p0: String?) {
                        listenerRef.get()?.onAdFailed(p0)
                    }
                }
            )
        )
    }

    override fun asBaiduSplashAd(any: Any): BaiduSplashAd? {
        // Safe cast: anything that is not a SplashAd, such as a wrapper or an unrelated value,
        // yields null instead of throwing.
        val splashAd = any as? SplashAd
        if (splashAd != null) {
            return BaiduSplashAdImpl(splashAd)
        }
        return null
    }

    override fun newBaiduRewardVideoAd(
        context: Context,
        slotId: String,
        l: BaiduRewardVideoAdListener
    ): BaiduRewardVideoAd {
        // The caller's listener is handed to the adapter at construction rather than wrapped here.
        return BaiduRewardVideoAdImpl(context, slotId, l)
    }

    override fun newBaiduNativeManager(context: Context, thirdSlotId: String): BaiduNativeManager {
        // Creates a new SDK manager on each call, and the adapter keeps it as real.
        return BaiduNativeManagerImpl(com.baidu.mobads.sdk.api.BaiduNativeManager(context, thirdSlotId))
    }

    override fun asBaiduXAdNativeResponse(any: Any): BaiduXAdNativeResponse? {
        val xAdNativeResponse = any as? XAdNativeResponse ?: return null
        return BaiduXAdNativeResponseImpl(xAdNativeResponse)
    }

    override fun newBaiduExpressInterstitialAd(
        context: Context,
        thirdSlotId: String,
        ext: MutableMap<String, String>?
    ): BaiduExpressInterstitialAd {
        return BaiduExpressInterstitialImpl(context, thirdSlotId, ext)
    }

    override fun getSdkVersion(): String {
        // Returns a hard-coded literal rather than querying the SDK.
        return "9.44.0"
    }

    override fun getPluginInterfaceType(): Class<*> {
        // Reports the abstract BaiduPlugin class, not this implementation, as the interface type.
        return BaiduPlugin::class.java
    }
}

/**
 * Each call returns a new builder preloaded with five fixed extras: timeout "5000", fetchAd
 * "false", and three flags set to "true". ext entries are added with addCustExt rather than
 * addExtra, and a null ext adds none.
 */
internal fun createRequestBuilder(ext: Map<String, String>?): RequestParameters.Builder {
    return RequestParameters.Builder().apply {
        addExtra("timeout", "5000")
        addExtra("fetchAd", "false")
        addExtra("displayDownloadInfo", "true")
        addExtra("use_dialog_frame", "true")
        addExtra("loadAfterCacheEnd", "true")
        ext?.forEach {
            addCustExt(it.key, it.value)
        }
    }
}
