/*
 * Adapts the Tencent ad SDK to the TencentPlugin contract. init applies privacy and
 * personalization settings and then starts the SDK, using the app id and context held in the
 * shared plugin context ctx; onIndividualChanged reapplies the personalization flag from the same
 * source. Each load or create method builds an SDK ad object around an anonymous SDK listener that
 * forwards each event to the caller's Tc listener, then returns a Tc wrapper around that ad. A
 * non-blank token selects the SDK constructor that takes a token, and the as* methods wrap an
 * existing SDK object only when its type matches.
 */
package cn.callalin.join.priv.tencent

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup

import cn.callalin.android.sdk.priv.ref.StrongReference
import cn.callalin.join.priv.core.third.tencent.TencentPlugin
import cn.callalin.join.priv.core.third.tencent.banner.TcUnifiedBannerADListener
import cn.callalin.join.priv.core.third.tencent.banner.TcUnifiedBannerView
import cn.callalin.join.priv.core.third.tencent.custom20.TcNativeADUnifiedListener
import cn.callalin.join.priv.core.third.tencent.custom20.TcNativeUnifiedADData
import cn.callalin.join.priv.core.third.tencent.dialog.TcUnifiedInterstitialAD
import cn.callalin.join.priv.core.third.tencent.dialog.TcUnifiedInterstitialADListener
import cn.callalin.join.priv.core.third.tencent.reward.TcRewardVideoAD
import cn.callalin.join.priv.core.third.tencent.reward.TcRewardVideoADListener
import cn.callalin.join.priv.core.third.tencent.startup.TcSplashAD
import cn.callalin.join.priv.core.third.tencent.startup.TcSplashADListener

import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError

class TencentPluginImpl : TencentPlugin() {
    /**
     * Lets callers test whether a view is the SDK's native container; a null child gives false
     * because the is check fails.
     */
    override fun isNativeAdContainer(child: View?): Boolean {
        return child is NativeAdContainer
    }
    /**
     * Creates the SDK container that native ad views go into, the type that isNativeAdContainer
     * recognizes.
     */
    override fun newNativeAdContainer(context: Context): ViewGroup {
        return NativeAdContainer(context)
    }
    override fun onIndividualChanged() {

        // Both settings follow ctx.personalized: true sets state 0 and agrees to the privacy
        // strategy, while false sets state 1 and withholds agreement.
        if (ctx.personalized) {
            GlobalSetting.setPersonalizedState(0)
        } else {
            GlobalSetting.setPersonalizedState(1)
        }

        GlobalSetting.setAgreePrivacyStrategy(ctx.personalized)
    }

    /**
     * Sets the privacy and collection switches first, then initializes and starts the SDK, so the
     * declarations are in place before either SDK call runs.
     */
    override fun init() {
        val privacyInfo: MutableMap<String, Boolean> = HashMap()
        //获取设备信息声明
        privacyInfo["mac_address"] = false
        privacyInfo["taid"] = false
        privacyInfo["device_id"] = false
        // Of the listed identifiers, only android_id is declared readable; every other key is set
        // to false.
        privacyInfo["android_id"] = true
        privacyInfo["cell_id"] = false
        privacyInfo["mipaddr"] = false
        privacyInfo["wipaddr"] = false
        GlobalSetting.setAgreeReadPrivacyInfo(privacyInfo)
        //应用安装状态收集声明
        GlobalSetting.setEnableCollectAppInstallStatus(false)
        GlobalSetting.isAgreeReadDeviceId()
        // initWithoutStart registers the context and app id, and start then reports through its
        // listener; the outcome only reaches the logger and nothing here records it for later
        // calls.
        GDTAdSdk.initWithoutStart(ctx.context, ctx.appId)
        //联盟sdk初始化
        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartSuccess() {
                ctx.logger.accept("start success")
            }

            override fun onStartFailed(e: Exception) {
                // The exception is not passed to the logger, only the fixed text.
                ctx.logger.accept("start fail")
            }
        })
    }

    override fun getSdkVersion(): String {
        return "4.680.1550"
    }

    override fun setExtraUserData(data: HashMap<String, String>) {
        // Hands the map straight to the SDK's global setting without copying or filtering keys.
        GlobalSetting.setExtraUserData(data)
    }

    override fun getToken(): String? {
        // The token is the buyer id reported by the SDK manager and may be null, as the return
        // type allows.
        return GDTAdSdk.getGDTAdManger().getBuyerId(null)
    }

    /**
     * Reports the base plugin class as the interface this implementation serves.
     */
    override fun getPluginInterfaceType() = TencentPlugin::class.java
    /**
     * Loads native ads and delivers them wrapped in TcNativeUnifiedADDataImpl; the result reaches
     * the caller only through the listener, never as a return value.
     */
    override fun loadNativeUnifiedADData(context: Application,
                                         posId: String,
                                         listener: TcNativeADUnifiedListener,
                                         token: String?) {
        // Every callback reads the listener through listenerRef.get() with a safe call, so if that
        // yields null the event is dropped silently.
        val listenerRef = StrongReference(listener)
        val l = object : NativeADUnifiedListener {
            override fun onADLoaded(p0: List<NativeUnifiedADData>?) {
                // Null entries are removed before wrapping; for example an SDK list [null, ad]
                // becomes one wrapper, while [null] or a null list ends in onNoAD(-1, "no ad
                // found") instead of an empty success.
                val filterList = p0?.filterNotNull()?.map { TcNativeUnifiedADDataImpl(it) }
                if (filterList == null || filterList.isEmpty()) {
                    listenerRef.get()?.onNoAD(-1, "no ad found")
                    return
                }
                listenerRef.get()?.onADLoaded(filterList)
            }

            override fun onNoAD(error: AdError?) {
                // A missing AdError is reported as code -1 with "unknown error", the same fallback
                // the reward and splash listeners use.
                listenerRef.get()?.onNoAD(error?.errorCode ?: -1, error?.errorMsg ?: "unknown error")
            }
        }
        val adManager: NativeUnifiedAD
        // isBlank also catches empty and whitespace-only tokens, so a token of " " takes the
        // constructor without a token.
        if (token == null || token.isBlank()) {
            adManager = NativeUnifiedAD(context, posId, l)
        } else {
            adManager = NativeUnifiedAD(context, posId, l, token)
        }
        // Starts the request with a count of 1.
        adManager.loadData(1)
    }

    /**
     * Safe cast: any object that is not an SDK NativeUnifiedADData yields null, and a match gets a
     * fresh wrapper on each call, so two calls on one object give two distinct wrappers.
     */
    override fun asTcNativeUnifiedADData(data: Any): TcNativeUnifiedADData? {
        return (data as? NativeUnifiedADData)?.let {
            TcNativeUnifiedADDataImpl(it)
        }
    }

    /**
     * Same cast-then-wrap pattern, for interstitials.
     */
    override fun asTcUnifiedInterstitialAD(third: Any): TcUnifiedInterstitialAD? {
        return (third as? UnifiedInterstitialAD)?.let { TcUnifiedInterstitialADImpl(it) }
    }

    override fun asTcRewardVideoAD(third: Any): TcRewardVideoAD? {
        return (third as? RewardVideoAD)?.let { TcRewardVideoADImpl(it) }
    }

    override fun asTcUnifiedBannerView(data: Any): TcUnifiedBannerView? {
        return (data as? UnifiedBannerView)?.let { TcUnifiedBannerViewImpl(it) }
    }

    /**
     * Only constructs the banner view and wires its listener; no load call is made here.
     */
    override fun newTcUnifiedBannerView(context: Activity, posId: String, l: TcUnifiedBannerADListener): TcUnifiedBannerView {
        val listenerRef = StrongReference(l)
        val real = UnifiedBannerView(context, posId, object : UnifiedBannerADListener {
            // In this listener the error parameter is non-null, so no -1 fallback is applied.
            override fun onNoAD(error: AdError) {
                listenerRef.get()?.onNoAD(error.errorCode, error.errorMsg)
            }

            override fun onADReceive() {
                listenerRef.get()?.onADReceive()
            }

            override fun onADExposure() {
                listenerRef.get()?.onADExposure()
            }

            override fun onADClosed() {
                listenerRef.get()?.onADClosed()
            }

            override fun onADClicked() {
                listenerRef.get()?.onADClicked()
            }

            override fun onADLeftApplication() {
                listenerRef.get()?.onADLeftApplication()
            }
        })
        return TcUnifiedBannerViewImpl(real)
    }

    /**
     * Builds, configures and loads an interstitial in one call, returning the wrapper at once
     * while results arrive on the listener.
     */
    override fun loadUnifiedInterstitialAD(context: Activity,
                                           posId: String,
                                           listener: TcUnifiedInterstitialADListener,
                                           token: String?)
            : TcUnifiedInterstitialAD {
        val listenerRef = StrongReference(listener)
        val interstitialADListener = object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                listenerRef.get()?.onADReceive()
            }

            override fun onVideoCached() {
                listenerRef.get()?.onVideoCached()
            }

            override fun onNoAD(error: AdError?) {
                // The message is forwarded as is, so a null errorMsg or a missing error reaches
                // the listener as null rather than "unknown error".
                listenerRef.get()?.onNoAD(
                        error?.errorCode ?: -1,
                        error?.errorMsg
                )
            }

            override fun onADOpened() {
                listenerRef.get()?.onADOpened()
            }

            override fun onADExposure() {
                listenerRef.get()?.onADExposure()
            }

            override fun onADClicked() {
                listenerRef.get()?.onADClicked()
            }

            override fun onADLeftApplication() {
                listenerRef.get()?.onADLeftApplication()
            }

            override fun onADClosed() {
                listenerRef.get()?.onADClosed()
            }

            override fun onRenderSuccess() {
                listenerRef.get()?.onRenderSuccess()
            }

            override fun onRenderFail() {
                listenerRef.get()?.onRenderFail()
            }

        }
        val interstitialAD: UnifiedInterstitialAD
        if (token == null || token.isBlank()) {
            interstitialAD = UnifiedInterstitialAD(
                    context,
                    posId,
                    interstitialADListener
            )
        } else {
            interstitialAD = UnifiedInterstitialAD(
                    context,
                    posId,
                    interstitialADListener,
                    null,
                    token)
        }

        // Video options are set before loadAD so the loaded ad uses them: autoplay starts muted,
        // while the detail page plays with sound.
        interstitialAD.setVideoOption(
                VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setDetailPageMuted(false)
                        .build())

        interstitialAD.loadAD()

        return TcUnifiedInterstitialADImpl(interstitialAD)
    }

    /**
     * Builds the reward ad without loading it, unlike loadUnifiedInterstitialAD; the listener
     * itself may be null, in which case every event is dropped.
     */
    override fun newTcRewardVideoAD(context: Context, posId: String, token: String?, l: TcRewardVideoADListener?): TcRewardVideoAD {
        val listenerRef = StrongReference(l)
        val rewardVideoADListener = object : RewardVideoADListener {
            override fun onADLoad() {
                listenerRef.get()?.onADLoad()
            }

            override fun onVideoCached() {
                listenerRef.get()?.onVideoCached()
            }

            override fun onADShow() {
                listenerRef.get()?.onADShow()
            }

            override fun onADExpose() {
                listenerRef.get()?.onADExpose()
            }

            override fun onReward(data: Map<String, Any>?) {
                // The SDK's reward data map is not forwarded; the listener only learns that a
                // reward occurred.
                listenerRef.get()?.onReward()
            }

            override fun onADClick() {
                listenerRef.get()?.onADClick()
            }

            override fun onVideoComplete() {
                listenerRef.get()?.onVideoComplete()
            }

            override fun onADClose() {
                listenerRef.get()?.onADClose()
            }

            override fun onError(error: AdError?) {
                listenerRef.get()?.onError(
                        error?.errorCode ?: -1,
                        error?.errorMsg ?: "unknown error"
                )
            }

        }
        // The token choice is made inline here, and a blank token uses the three-argument
        // constructor.
        return TcRewardVideoADImpl(
                if (token == null || token.isBlank()) {
                    RewardVideoAD(
                            context,
                            posId,
                            rewardVideoADListener)
                } else {
                    RewardVideoAD(
                        context,
                        posId,
                        rewardVideoADListener,
                        false,
                        token)
                }
        )
    }

    override fun asTcSplashAD(third: Any): TcSplashAD? {
        return (third as? SplashAD)?.let { TcSplashAdImpl(it) }
    }

    /**
     * Fetches a splash ad without showing it: timeOut is passed unchanged to the SDK constructor
     * and fetchAdOnly runs before the wrapper is returned.
     */
    override fun fetchSplashAdOnly(ac: Activity, pos: String, timeOut: Int, token: String?, l: TcSplashADListener): TcSplashAD {
        val listenerRef = StrongReference(l)
        val splashAdListenerProxy = object : SplashADListener {
            override fun onADDismissed() {
                listenerRef.get()?.onADDismissed()
            }

            override fun onNoAD(error: AdError?) {
                listenerRef.get()?.onNoAD(
                        error?.errorCode ?: -1,
                        error?.errorMsg ?: "unknown error"
                )
            }

            override fun onADPresent() {
                listenerRef.get()?.onADPresent()
            }

            override fun onADClicked() {
                listenerRef.get()?.onADClicked()
            }

            override fun onADTick(millisUntilFinished: Long) {
                listenerRef.get()?.onADTick(millisUntilFinished)
            }

            override fun onADExposure() {
                listenerRef.get()?.onADExposure()
            }

            override fun onADLoaded(expireTimestamp: Long) {
                // Passes the SDK's expiry timestamp through unchanged.
                listenerRef.get()?.onADLoaded(expireTimestamp)
            }

        }
        val splashAD: SplashAD
        if (token == null || token.isBlank()) {
            splashAD = SplashAD(
                    ac,
                    pos,
                    splashAdListenerProxy,
                    timeOut)
        } else {
            splashAD = SplashAD(
                    ac,
                    pos,
                    splashAdListenerProxy,
                    timeOut,
                    token)
        }
        splashAD.fetchAdOnly()
        // The wrapper is returned right after the fetch starts; the outcome arrives later through
        // onADLoaded or onNoAD.
        return TcSplashAdImpl(splashAD)
    }
}
