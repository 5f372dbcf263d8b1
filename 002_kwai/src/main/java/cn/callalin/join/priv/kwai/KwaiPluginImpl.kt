/*
 * Adapts the Kwai ad SDK (KsAdSDK) to the KwaiPlugin contract: it sets up and starts the SDK,
 * pushes recommendation flags and a privacy policy, and loads native, splash and interstitial ads.
 * Configuration values all come from the inherited ctx. Each load call builds a KsScene and sends
 * it to the SDK load manager. The SDK callback is then forwarded to the caller's listener, with
 * each raw SDK ad wrapped in its matching Impl class. A missing load manager, an empty result or a
 * null ad becomes an onError call with code -1.
 */
package cn.callalin.join.priv.kwai

import android.location.Location
import cn.callalin.android.sdk.priv.ref.StrongReference
import cn.callalin.join.priv.core.third.PrivacyProvider
import cn.callalin.join.priv.core.third.kwai.KwaiPlugin
import cn.callalin.join.priv.core.third.kwai.dialog.KwaiInterstitialAdListener
import cn.callalin.join.priv.core.third.kwai.dialog.KwaiKsInterstitialAd
import cn.callalin.join.priv.core.third.kwai.flow.KwaiKsNativeAd
import cn.callalin.join.priv.core.third.kwai.flow.KwaiNativeAdListener
import cn.callalin.join.priv.core.third.kwai.startup.KwaiKsSplashScreenAd
import cn.callalin.join.priv.core.third.kwai.startup.KwaiSplashScreenAdListener
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsCustomController
import com.kwad.sdk.api.KsInitCallback
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.kwad.sdk.api.SdkConfig
import com.kwad.sdk.api.model.NativeAdExtraData

/**
 * Each loader wraps the caller's listener in StrongReference, and every callback reads it through
 * get(), so a null result skips the call.
 */
class KwaiPluginImpl : KwaiPlugin() {

    /**
     * Returns a fixed string instead of asking KsAdSDK for its version.
     */
    override fun getSdkVersion(): String {
        return "5.1.20.1"
    }

    /**
     * Pushes the current ctx personalized and programmatic flags into the SDK, so it can run again
     * whenever they change.
     */
    override fun onIndividualChanged() {
        KsAdSDK.setPersonalRecommend(ctx.personalized)
        KsAdSDK.setProgrammaticRecommend(ctx.programmatic)
    }

    /**
     * KsAdSDK.start() runs only after init has been handed the built config. The init callback
     * only logs the outcome and does not gate anything.
     */
    override fun init() {
        KsAdSDK.init(
            ctx.context, SdkConfig.Builder()
                .appId(ctx.appId)
                .showNotification(true)
                .debug(ctx.debug)
                .canReadNearbyWifiList(false)
                .setInitCallback(object : KsInitCallback {
                    override fun onSuccess() {
                        ctx.logger.accept("init success")
                    }

                    override fun onFail(p0: Int, p1: String?) {
                        ctx.logger.accept("init fail code=$p0,msg=$p1")
                    }
                })
                .customController(getPrivacyController(ctx.privacyProvider))
                .build()
        )
        KsAdSDK.start()
    }

    /**
     * The returned controller denies installed-package reads, MAC address, OAID use, phone state
     * and storage, and allows network state. Android ID, OAID and location come from the provider
     * and are null when the provider is null.
     */
    private fun getPrivacyController(controller: PrivacyProvider?): KsCustomController {
        return object : KsCustomController() {
            override fun canReadInstalledPackages(): Boolean = false

            override fun getInstalledPackages(): MutableList<String>? = null

            override fun getAndroidId(): String? = controller?.androidId

            override fun getOaid(): String? = controller?.oaid

            override fun canUseMacAddress(): Boolean = false

            override fun canUseOaid(): Boolean = false

            override fun canUsePhoneState(): Boolean = false

            override fun canUseStoragePermission(): Boolean = false

            override fun canUseNetworkState(): Boolean = true

            /**
             * Copies only longitude and latitude into a new Location, so other fields of the
             * provider's location never reach the SDK.
             */
            override fun getLocation(): Location? {
                val location = controller?.location
                if (location != null) {
                    return Location("mc").apply {
                        longitude = location.longitude
                        latitude = location.latitude
                    }
                }
                return null
            }
        }
    }

    override fun getPluginInterfaceType(): Class<*> = KwaiPlugin::class.java

    /**
     * Requests a token for a single-ad scene. Returns null when the SDK has no load manager.
     */
    override fun getBidRequestToken(slotId: Long): String? {
        val scene = KsScene.Builder(slotId)
            .adNum(1)
            .build()
        return KsAdSDK.getLoadManager()?.getBidRequestToken(scene)
    }

    override fun loadNativeAd(
        showLiveStatus: Int?,
        showLiveStyle: Int?,
        slotId: Long,
        adNum: Int,
        token: String?,
        l: KwaiNativeAdListener
    ) {
        val listenerRef = StrongReference(l)

        // Live status and style accept only 0 or 1, and anything else, including null, falls back
        // to 0. For example, showLiveStatus = 2 is sent as 0.
        val extraData = NativeAdExtraData()
        if (showLiveStatus == 0 || showLiveStatus == 1) {
            extraData.setShowLiveStatus(showLiveStatus)
        } else {
            extraData.setShowLiveStatus(0)
        }
        if (showLiveStyle == 0 || showLiveStyle == 1) {
            extraData.setShowLiveStyle(showLiveStyle)
        } else {
            extraData.setShowLiveStyle(0)
        }

        val sceneBuilder = KsScene.Builder(slotId)
            .adNum(adNum)
            .setNativeAdExtraData(extraData)
        // A null or empty token loads without a bid response. Any other token attaches one.
        if (!token.isNullOrEmpty()) {
            sceneBuilder.setBidResponse(token)
        }
        KsAdSDK.getLoadManager()?.loadNativeAd(
            sceneBuilder.build(),
            object : KsLoadManager.NativeAdListener {
                override fun onError(p0: Int, p1: String?) {
                    listenerRef.get()?.onError(p0, p1)
                }

                override fun onNativeAdLoad(p0: MutableList<KsNativeAd>?) {
                    // Null entries are dropped before wrapping. A null list, an empty list or a
                    // list like [null] therefore ends in "no ad found" instead of onNativeAdLoad.
                    val array = p0?.filterNotNull()?.map { KwaiKsNativeAdImpl(it) }
                    if (array.isNullOrEmpty()) {
                        listenerRef.get()?.onError(-1, "no ad found")
                    } else {
                        listenerRef.get()?.onNativeAdLoad(array)
                    }
                }
            }) ?: listenerRef.get()?.onError(-1, "fail to get LoadManager")
    }

    override fun loadSplashScreenAd(
        slotId: Long,
        token: String?,
        l: KwaiSplashScreenAdListener
    ) {
        val listenerRef = StrongReference(l)
        // Unlike loadNativeAd, the token goes to setBidResponse unchanged, even when it is null.
        // The trailing elvis reports an error only when getLoadManager yields null.
        KsAdSDK.getLoadManager()?.loadSplashScreenAd(
            KsScene.Builder(slotId)
                .setBidResponse(token)
                .build(),
            object : KsLoadManager.SplashScreenAdListener {
                override fun onError(p0: Int, p1: String?) {
                    listenerRef.get()?.onError(p0, p1)
                }

                override fun onRequestResult(p0: Int) {
                    listenerRef.get()?.onRequestResult(p0)
                }

                override fun onSplashScreenAdLoad(p0: KsSplashScreenAd?) {
                    // A null ad is reported as "bad data", and the callback returns without
                    // calling onSplashScreenAdLoad.
                    val ad = p0 ?: run {
                        listenerRef.get()?.onError(-1, "bad data")
                        return
                    }
                    listenerRef.get()?.onSplashScreenAdLoad(KwaiKsSplashScreenAdImpl(ad))
                }
            }) ?: listenerRef.get()?.onError(-1, "fail to get LoadManager")
    }

    override fun loadInterstitialAd(slotId: String, l: KwaiInterstitialAdListener) {
        val listenerRef = StrongReference(l)
        // The slot id is trimmed and parsed, so " 123 " becomes 123. Non-numeric text throws
        // NumberFormatException before any listener is called.
        val scene = KsScene.Builder(slotId.trim().toLong())
            .build()
        KsAdSDK.getLoadManager()?.loadInterstitialAd(
            scene,
            object : KsLoadManager.InterstitialAdListener {
                override fun onError(p0: Int, p1: String?) {
                    listenerRef.get()?.onError(p0, p1)
                }

                override fun onRequestResult(p0: Int) {
                    listenerRef.get()?.onRequestResult(p0)
                }

                override fun onInterstitialAdLoad(p0: MutableList<KsInterstitialAd>?) {
                    // A null or empty list is reported as "no ad found".
                    val array = p0?.map { KwaiKsInterstitialAdImpl(it) }
                    if (array.isNullOrEmpty()) {
                        listenerRef.get()?.onError(-1, "no ad found")
                    } else {
                        listenerRef.get()?.onInterstitialAdLoad(array)
                    }
                }
            }) ?: listenerRef.get()?.onError(-1, "fail to get LoadManager")
    }

    /**
     * Each as* converter does a safe cast and returns null when the object is not the expected SDK
     * ad type. Otherwise it returns the matching wrapper.
     */
    override fun asKwaiKsInterstitialAd(thirdRealData: Any): KwaiKsInterstitialAd? =
        (thirdRealData as? KsInterstitialAd)?.let { KwaiKsInterstitialAdImpl(it) }

    override fun asKwaiKsSplashScreenAd(thirdData: Any): KwaiKsSplashScreenAd? =
        (thirdData as? KsSplashScreenAd)?.let { KwaiKsSplashScreenAdImpl(it) }

    override fun asKwaiKsNativeAd(thirdRealData: Any): KwaiKsNativeAd? =
        (thirdRealData as? KsNativeAd)?.let { KwaiKsNativeAdImpl(it) }
}
