/*
 * Connects the plugin interface to the TTAdSdk ad SDK. init and onIndividualChanged both build an
 * SDK config through createConfig from the inherited ctx. Each load method builds an AdSlot from
 * the caller's slot id, bid token, sizes, load sequence and prime rit, asks TTAdSdk.getAdManager()
 * for a loader bound to the given context, and forwards the SDK callbacks to the caller's
 * listener. SDK ad objects are wrapped in the Toutiao*Impl adapters before they reach a listener.
 * The list loaders and the full-screen loader turn null or empty results into onError(-1, ...)
 * instead of passing them on. The file-level makeSlot builds the slot that the reward-video load
 * uses.
 */
package cn.callalin.join.priv.toutiao

import android.app.Activity
import android.content.Context

import cn.callalin.join.priv.core.third.InitContext
import cn.callalin.join.priv.core.third.toutiao.ToutiaoPlugin
import cn.callalin.join.priv.core.third.toutiao.banner.ToutiaoNativeAdListener
import cn.callalin.join.priv.core.third.toutiao.banner.ToutiaoNativeExpressAdListener
import cn.callalin.join.priv.core.third.toutiao.banner.ToutiaoTTNativeAd
import cn.callalin.join.priv.core.third.toutiao.dialog.ToutiaoDialogRespectType
import cn.callalin.join.priv.core.third.toutiao.dialog.ToutiaoFullScreenVideoAdListener
import cn.callalin.join.priv.core.third.toutiao.flow.ToutiaoFeedAdListener
import cn.callalin.join.priv.core.third.toutiao.flow.ToutiaoTTFeedAd
import cn.callalin.join.priv.core.third.toutiao.reward.ToutiaoRewardVideoAdListener
import cn.callalin.join.priv.core.third.toutiao.startup.ToutiaoCSJSplashAdListener

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTLocation
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Holds no fields of its own; SDK state lives in TTAdSdk and configuration comes from the
 * inherited ctx, so the only per-load state is the flag inside the reward-video listener.
 */
class ToutiaoPluginImpl : ToutiaoPlugin() {
    /**
     * Pushes a freshly built config so that the personal_ads_type entry reflects ctx.personalized
     * now rather than its value when init ran.
     */
    override fun onIndividualChanged() {
        TTAdSdk.updateAdConfig(createConfig(ctx))
    }

    override fun init() {
        // A null, empty or whitespace-only appId only logs and returns, so neither TTAdSdk.init
        // nor TTAdSdk.start is called.
        if (ctx.appId.isNullOrBlank()) {
            ctx.logger.accept("init skip for bad appId=${ctx.appId}")
            return
        }
        // init registers the config, and start reports its outcome through the callback, whose two
        // branches only log.
        TTAdSdk.init(ctx.context, createConfig(ctx))
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                ctx.logger.accept("init success")
            }

            override fun fail(code: Int, msg: String?) {
                ctx.logger.accept("init fail:${code}:${msg}")
            }
        })
    }

    /**
     * Shared by init and onIndividualChanged. App name, OAID and location come from
     * initContext.privacyProvider, and the personalization flag comes from
     * initContext.personalized. The custom controller refuses audio recording, external storage
     * writes, Wi-Fi state, location, phone state and alist, allows Android ID, and hands back an
     * empty IMEI and a null MAC address.
     */
    private fun createConfig(initContext: InitContext): TTAdConfig {
        return TTAdConfig.Builder()
                .appId(initContext.appId)
                .appName(initContext.privacyProvider.appName)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(initContext.debug)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .customController(object : TTCustomController() {
                    // A null OAID from the provider is returned as an empty string because this
                    // override's return type is non-null.
                    override fun getDevOaid(): String {
                        return initContext.privacyProvider.oaid ?: ""
                    }

                    override fun isCanUsePermissionRecordAudio(): Boolean {
                        return false
                    }

                    override fun isCanUseWriteExternal(): Boolean {
                        return false
                    }

                    override fun isCanUseAndroidId(): Boolean {
                        return true
                    }

                    override fun isCanUseWifiState(): Boolean {
                        return false
                    }

                    override fun getDevImei(): String {
                        return ""
                    }

                    override fun getMacAddress(): String? {
                        return null
                    }

                    override fun isCanUseLocation(): Boolean {
                        return false
                    }

                    override fun alist(): Boolean {
                        return false
                    }

                    override fun isCanUsePhoneState(): Boolean {
                        return false
                    }

                    // A provider with no location yields TTLocation(0.0, 0.0) instead of null.
                    override fun getTTLocation(): TTLocation {
                        val location = initContext.privacyProvider.location
                        return if (location == null) {
                            TTLocation(0.0, 0.0)
                        } else {
                            TTLocation(location.latitude, location.longitude)
                        }
                    }
                })
                .data("[{\"name\":\"personal_ads_type\",\"value\":\"${getZeroOrOne(initContext.personalized)}\"}]")
                .build()
    }

    /**
     * Produces the value placed in the config's JSON data array. For example, personalized=true
     * gives [{"name":"personal_ads_type","value":"1"}] and false gives value "0".
     */
    private fun getZeroOrOne(personalized: Boolean): String {
        return if (personalized) {
            "1"
        } else "0"
    }

    /**
     * Wraps third only when it is an SDK TTNativeAd; any other object gives null.
     */
    override fun asToutiaoTTNativeAd(third: Any): ToutiaoTTNativeAd? {
        return if (third is TTNativeAd) {
            ToutiaoTTNativeAdImpl(third)
        } else {
            null
        }
    }

    /**
     * width and height arrive in pixels. The express view size is converted to dp with ctx.px2dip,
     * while the image size stays in pixels.
     */
    override fun loadBannerExpressAd(context: Context, appId: String, slotId: String, token: String?, width: Int, height: Int, l: ToutiaoNativeExpressAdListener) {
        val adSlot = AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setNativeAdType(1)
                .withBid(token)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ctx.px2dip(width.toFloat()).toFloat(), ctx.px2dip(height.toFloat()).toFloat())
                .setImageAcceptedSize(width, height)
                .build()
        // Because of ?., a null loader from createAdNative means nothing loads and the listener is
        // never called.
        TTAdSdk.getAdManager().createAdNative(context)?.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, msg: String?) {
                l.onError(code, msg)
            }

            override fun onNativeExpressAdLoad(list: MutableList<TTNativeExpressAd>?) {
                // Null entries are dropped before wrapping. A null list, an empty list, or one
                // holding only nulls reaches the listener as onError(-1, "bad ad list").
                val filterList = list?.filterNotNull()?.map { ToutiaoTTNativeExpressAdImpl(it) }
                if (filterList.isNullOrEmpty()) {
                    l.onError(-1, "bad ad list")
                } else {
                    l.onNativeExpressAdLoad(filterList)
                }
            }
        })
    }

    /**
     * Unlike the express loaders, no express view size is set here, only the pixel image size
     * along with load sequence and prime rit.
     */
    override fun loadNativeAd(context: Context, appId: String, slotId: String, token: String?, width: Int, height: Int, adLoadSeq: Int, primeRit: String?, l: ToutiaoNativeAdListener) {
        // 此处使用自渲染
        val adSlot = AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setNativeAdType(1)
                .setAdCount(1).setAdloadSeq(adLoadSeq)
                .setPrimeRit(primeRit)
                .withBid(token)
                .build()
        TTAdSdk.getAdManager().createAdNative(context)?.loadNativeAd(adSlot, object : TTAdNative.NativeAdListener {
            override fun onError(code: Int, message: String) {
                l.onError(code, message)
            }

            override fun onNativeAdLoad(list: MutableList<TTNativeAd>?) {
                val filterList = list?.filterNotNull()?.map { ToutiaoTTNativeAdImpl(it) }
                if (filterList.isNullOrEmpty()) {
                    l.onError(-1, "bad ad list")
                } else {
                    l.onNativeAdLoad(filterList)
                }
            }
        })
    }

    override fun loadFullScreenVideoAd(
            appId: String,
            codeId: String,
            context: Activity,
            respectTypeIndex: Int,
            bidToken: String?,
            adLoadSeq: Int,
            primeRit: String?,
            l: ToutiaoFullScreenVideoAdListener
    ) {
        // default
        val selectIndex = when {
            // Clamps the index into the enum. Zero or negative values, and values at or past the
            // number of entries, fall back to entry 0; with three entries, -1 gives 0, 2 gives 2
            // and 3 gives 0.
            respectTypeIndex <= 0 -> {
                0
            }
            respectTypeIndex >= ToutiaoDialogRespectType.values().size -> {
                0
            }
            else -> {
                respectTypeIndex
            }
        }
        // Only aspectOfHeight of the chosen type is used, to set the height below.
        val respectType = ToutiaoDialogRespectType.values()[selectIndex]
        // Takes the screen width minus 30 dp on each side, in pixels, and the height scales that
        // width. For example, a 1080 px screen where dip2px(30f) is 90 gives 900 px, and an
        // aspectOfHeight of 1.5 gives 1350 px.
        val fullScreenVideoWidth: Float = context.resources.displayMetrics.widthPixels - ctx.dip2px(30f) * 2f
        val fullScreenVideoHeight: Float = fullScreenVideoWidth * respectType.aspectOfHeight
        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        // Both sizes are passed to the slot in dp through px2dip, matching the express loaders.
        val adSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(ctx.px2dip(fullScreenVideoWidth).toFloat(), ctx.px2dip(fullScreenVideoHeight).toFloat())
                .setOrientation(1)
                .setSupportDeepLink(true)
                .withBid(bidToken)
                .setAdCount(1).setAdloadSeq(adLoadSeq)
                .setPrimeRit(primeRit)
                .build()
        adNative?.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                l.onError(code, msg)
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                // A null ad is reported as onError(-1, "bad data found") rather than wrapped.
                if (ad == null) {
                    l.onError(-1, "bad data found")
                } else {
                    l.onFullScreenVideoAdLoad(ToutiaoTTFullScreenVideoAdImpl(ad))
                }
            }

            // Both cached overloads map to the same no-argument listener call with no guard, so if
            // the SDK invokes both, the listener hears twice.
            override fun onFullScreenVideoCached() {
                l.onFullScreenVideoCached()
            }

            // The ad passed here is ignored; only the cached notice is forwarded.
            override fun onFullScreenVideoCached(p0: TTFullScreenVideoAd?) {
                l.onFullScreenVideoCached()
            }
        })
    }

    /**
     * The feed slot has a pixel image size and no express size.
     */
    override fun loadFeedAd(context: Context, appId: String, slotId: String, token: String?, width: Int, height: Int, adLoadSeq: Int, primeRit: String?, l: ToutiaoFeedAdListener) {
        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        val adSlot = AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setAdCount(1)
                .withBid(token)
                .setAdloadSeq(adLoadSeq)
                .setPrimeRit(primeRit)
                .build()
        adNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, msg: String?) {
                l.onError(code, msg)
            }

            override fun onFeedAdLoad(list: MutableList<TTFeedAd>?) {
                // Null entries are dropped. A null or effectively empty result becomes onError(-1,
                // "bad ad found").
                val mapList = list?.filterNotNull()?.map { ToutiaoTTFeedAdImpl(it) }
                if (mapList.isNullOrEmpty()) {
                    l.onError(-1, "bad ad found")
                } else {
                    l.onFeedAdLoad(mapList)
                }
            }
        })
    }

    /**
     * Uses the same dp/pixel size split as loadBannerExpressAd, but goes through
     * loadNativeExpressAd, adds load sequence and prime rit, and sets no native ad type.
     */
    override fun loadNativeExpressAd(context: Context, appId: String, slotId: String, token: String?, width: Int, height: Int, adLoadSeq: Int, primeRit: String?, l: ToutiaoNativeExpressAdListener) {
        val adSlot = AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .withBid(token)
                .setExpressViewAcceptedSize(ctx.px2dip(width.toFloat()).toFloat(), ctx.px2dip(height.toFloat()).toFloat())
                .setImageAcceptedSize(width, height)
                .setPrimeRit(primeRit)
                .setAdloadSeq(adLoadSeq)
                .build()
        TTAdSdk.getAdManager().createAdNative(context)?.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, msg: String?) {
                l.onError(code, msg)
            }

            override fun onNativeExpressAdLoad(list: MutableList<TTNativeExpressAd>?) {
                val mapList = list?.filterNotNull()?.map { ToutiaoTTNativeExpressAdImpl(it) }
                if (mapList.isNullOrEmpty()) {
                    l.onError(-1, "bad ad found")
                } else {
                    l.onNativeExpressAdLoad(mapList)
                }
            }
        })
    }

    /**
     * The slot comes from makeSlot, which sizes it to the full screen and maps the orientation
     * string.
     */
    override fun loadRewardVideoAd(context: Context, screenOrientation: String?, slotId: String, bidToken: String?, adLoadSeq: Int, primeRit: String?, appId: String, l: ToutiaoRewardVideoAdListener) {
        val slot = makeSlot(context, screenOrientation, slotId, bidToken, adLoadSeq, primeRit)
        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        adNative?.loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
            // The ad parameter is non-null in this signature, so it is wrapped without a null
            // check.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                l.onRewardVideoAdLoad(ToutiaoTTRewardVideoAdImpl(ad))
            }

            // This flag is shared by both cached overloads, so listener.onRewardVideoCached fires
            // at most once per load even if the SDK calls both. A new listener object is created
            // on each call, so every load starts with the flag false.
            private var hasCachedCalled = false
            override fun onRewardVideoCached() {
                if (hasCachedCalled) return
                hasCachedCalled = true
                l.onRewardVideoCached()
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                if (hasCachedCalled) return
                hasCachedCalled = true
                l.onRewardVideoCached()
            }

            override fun onError(code: Int, msg: String?) {
                l.onError(code, msg)
            }
        })
    }

    /**
     * timeoutMs is passed as the final argument of loadSplashAd. The image size is in pixels, and
     * no ad count is set.
     */
    override fun loadSplashAd(context: Context, appId: String, slotId: String, token: String?, width: Int, height: Int, adLoadSeq: Int, primeRit: String?, timeoutMs: Int, l: ToutiaoCSJSplashAdListener) {
        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        val adSlot = AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .withBid(token)
                .setAdloadSeq(adLoadSeq)
                .setPrimeRit(primeRit)
                .build()
        adNative?.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(p0: CSJSplashAd?) {
                // Unlike the other loaders, a null splash ad reaches the listener as null instead
                // of being turned into an error.
                l.onSplashLoadSuccess(p0?.let { ToutiaoCSJSplashAdImpl(it) })
            }

            override fun onSplashLoadFail(p0: CSJAdError?) {
                // A missing error object becomes code -1 with a null message; the render-fail path
                // below does the same.
                l.onSplashLoadFail(p0?.code ?: -1, p0?.msg)
            }

            override fun onSplashRenderSuccess(p0: CSJSplashAd?) {
                l.onSplashRenderSuccess(p0?.let { ToutiaoCSJSplashAdImpl(it) })
            }

            override fun onSplashRenderFail(p0: CSJSplashAd?, p1: CSJAdError?) {
                l.onSplashRenderFail(p0?.let { ToutiaoCSJSplashAdImpl(it) }, p1?.code ?: -1, p1?.msg)
            }
        }, timeoutMs)
    }

    /**
     * Fetches a bidding token for slotId. Startup slots get an image size of the screen width by
     * the screen height minus 150 dp; for example, 1080x2340 px with dip2px(150f) equal to 450
     * gives 1080x1890. Other slots carry only the code id. isExpress and adSlotType are passed
     * straight to getBiddingToken.
     */
    override fun getToken(context: Context, slotId: String, isStartUp: Boolean, isExpress: Boolean, adSlotType: Int): String? {
        val builder = AdSlot.Builder().setCodeId(slotId)
        if (isStartUp) {
            val width = context.resources.displayMetrics.widthPixels.toFloat()
            val height = context.resources.displayMetrics.heightPixels.toFloat() - ctx.dip2px(150f)
            builder.setImageAcceptedSize(width.toInt(), height.toInt())
        }
        val adSlot = builder.build()
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, isExpress, adSlotType)
    }

    override fun asToutiaoTTFeedAd(third: Any): ToutiaoTTFeedAd? {
        // Works like asToutiaoTTNativeAd: it wraps only SDK TTFeedAd instances and returns null
        // for anything else.
        if (third is TTFeedAd) {
            return ToutiaoTTFeedAdImpl(third)
        }
        return null
    }

    /**
     * A fixed string is reported, not a value read from TTAdSdk at runtime.
     */
    override fun getSdkVersion(): String {
        return "7.0.2.9"
    }


    /**
     * Reports the abstract ToutiaoPlugin type rather than this implementation's class.
     */
    override fun getPluginInterfaceType(): Class<*> {
        return ToutiaoPlugin::class.java
    }

}

/**
 * Private to this file and used only by loadRewardVideoAd. It always requests one ad sized to the
 * full screen in pixels.
 */
private fun makeSlot(
    context: Context,
    screenOrientation: String?,
    slotId: String,
    bidToken: String?,
    adLoadSeq: Int,
    primeRit: String?
): AdSlot {
    // Only the exact, case-sensitive string "horizontal" maps to 2; null or any other string maps
    // to 1.
    val orientation = when (screenOrientation) {
        "horizontal" -> {
            2
        }
        else -> {
            1
        }
    }
    // Reads the raw pixel size from the context's display metrics, so it depends on the context
    // passed in.
    val w = context.resources.displayMetrics.widthPixels
    val h = context.resources.displayMetrics.heightPixels
    // User ID and media extra are both set to empty strings, and the bid token, load sequence and
    // prime rit are passed through unchanged.
    return AdSlot.Builder()
        .setCodeId(slotId)
        .setImageAcceptedSize(w, h)
        .setSupportDeepLink(true)
        .setAdCount(1)
        .setUserID("")
        .setOrientation(orientation)
        .setMediaExtra("")
        .withBid(bidToken)
        .setAdloadSeq(adLoadSeq)
        .setPrimeRit(primeRit)
        .build()
}
