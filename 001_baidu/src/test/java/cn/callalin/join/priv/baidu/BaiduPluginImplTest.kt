/*
 * Tests the Baidu plugin wrapper under Robolectric. Each test builds a plugin through plugin(),
 * whose InitContext logger appends to log, and then runs init() at once. Ads come from AdServer
 * entries put under a slot before loading. Host listeners are proxies from rec() that write each
 * call as name(args) into the same log, so one list shows init messages and ad callbacks in the
 * order they happened. fire() checks the other direction: it invokes every method of the SDK-side
 * listener the wrapper registered and returns the set of host calls this produced. perms and
 * BDAdConfig.inited are static SDK state, so the tests that assert on them reset them first.
 */
package cn.callalin.join.priv.baidu

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import cn.callalin.join.priv.core.third.InitContext
import cn.callalin.join.priv.core.third.PrivacyProvider
import cn.callalin.join.priv.core.third.baidu.BaiduPlugin
import cn.callalin.join.priv.core.third.baidu.flow.BaiduFeedAdListener
import cn.callalin.join.priv.core.third.baidu.flow.BaiduXAdNativeResponse
import com.baidu.mobads.sdk.api.*
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.AdServer

@RunWith(RobolectricTestRunner::class)
class BaiduPluginImplTest {
    /**
     * Shared by the init logger and every rec() proxy, so entry order is call order across both.
     */
    private val log = mutableListOf<String>()
    private val act = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val ext = mutableMapOf("k" to "v")
    /**
     * A live reference to the SDK's static permission map, so writes made by init and
     * onIndividualChanged show up here.
     */
    private val perms = MobadsPermissionSettings.SET

    /**
     * The privacy provider returns null for androidId, oaid and location. Because init() runs
     * inside apply, building a plugin already writes its init message to log.
     */
    private fun plugin(appId: String = "app") = BaiduPluginImpl().apply {
        ctx = InitContext(act, appId, true, true, true, { log += it }, object : PrivacyProvider {
            override val appName = "demo"
            override val androidId = null
            override val oaid = null
            override val location = null
        })
        init()
    }

    /** A host listener that logs each call as name(args), after [tag]. */
    private inline fun <reified T> rec(tag: String = ""): T = T::class.java.let { c ->
        c.cast(Proxy.newProxyInstance(c.classLoader, arrayOf(c)) { _, m, a -> log += tag + m.name + (a?.joinToString(",", "(", ")") ?: ""); null })
    }

    /** Calls every method of the SDK listener [l]; gives what reached the host listener. */
    private fun fire(c: Class<*>, l: Any): Set<String> {
        log.clear()
        // Argument values chosen by parameter type: each Int gets 3, Float 2f, Boolean true and
        // String "m", and any other type gets null. For example, the SDK's onAdSkip(float)
        // receives 2f and shows up on the host side as "onAdSkip(2.0)".
        val args = mapOf<Any, Any>(Int::class.java to 3, Float::class.java to 2f, Boolean::class.java to true, String::class.java to "m")
        // Class.methods also returns inherited public methods. The result is a set, so duplicate
        // host calls collapse and their order is not checked.
        c.methods.forEach { m -> m.invoke(l, *m.parameterTypes.map { args[it] }.toTypedArray()) }
        return log.toSet()
    }

    private fun assertParams(p: RequestParameters) {
        // Compared as a whole map, so any extra or missing request extra fails every test that
        // calls this.
        assertEquals(mapOf("timeout" to "5000", "fetchAd" to "false", "displayDownloadInfo" to "true",
            "use_dialog_frame" to "true", "loadAfterCacheEnd" to "true"), p.extras)
        assertEquals(ext, p.custExt)
    }

    @Test
    fun start() {
        perms.clear()
        val p = plugin()
        val c = BDAdConfig.inited
        assertEquals(listOf("app", "demo", true), listOf(c.appsid, c.appName, c.debug))
        assertEquals(listOf("init success"), log)
        // With every privacy field null, each device permission is false except oaid, which is
        // true.
        assertEquals(mapOf("readDeviceID" to false, "location" to false, "storage" to false, "appList" to false,
            "deviceInfo" to false, "runningApp" to false, "oaid" to true), perms)
        // The mapping is inverted: personalized false sets limitPersonalAds true, and personalized
        // true sets it back to false.
        p.ctx.personalized = false
        p.onIndividualChanged()
        assertEquals(true, perms["limitPersonalAds"])
        p.ctx.personalized = true
        p.onIndividualChanged()
        assertEquals(false, perms["limitPersonalAds"])
        assertEquals("9.44.0", p.getSdkVersion())
        assertEquals(BaiduPlugin::class.java, p.getPluginInterfaceType())
    }

    @Test
    fun blankAppIdOnlyLogs() {
        perms.clear()
        // Reset so that the assertNull below proves the blank id built no config.
        BDAdConfig.inited = null
        plugin(" ")
        // The message ends with the appId exactly as given, here a single space.
        assertEquals(listOf("init skip for bad appId= "), log)
        assertNull(BDAdConfig.inited)
        assertEquals(emptyMap<String, Boolean>(), perms)
    }

    @Test
    fun unknownSlotFailureReachesListener() {
        val p = plugin()
        log.clear()
        p.newBaiduSplashAd(act, "none", null, rec()).load()
        p.newBaiduRewardVideoAd(act, "none", rec()).load("app", null)
        p.newBaiduNativeManager(act, "none").loadFeedAd(null, rec())
        p.newBaiduExpressInterstitialAd(act, "none", null).apply { setLoadListener(rec()); load() }
        val msg = "404,no ad for slot none"
        // Splash and reward failures carry only the message, while native and interstitial carry
        // code 404 and the message. The order matches the order of the calls, so each failure is
        // reported before its load call returns.
        assertEquals(listOf("onAdFailed(no ad for slot none)", "onAdFailed(no ad for slot none)", "onNoAd($msg)", "onNoAd($msg)"), log)
    }

    @Test
    fun splash() {
        // Two slots with different ecpmLevel values let the test tell the bid-loaded ad apart from
        // the first one.
        AdServer.put("sp", mapOf("ecpmLevel" to "A"))
        AdServer.put("sp2", mapOf("ecpmLevel" to "B"))
        val p = plugin()
        log.clear()
        val ad = p.newBaiduSplashAd(act, "sp", ext, rec())
        ad.load()
        assertEquals("A", ad.ecpmLevel())
        assertEquals("sp", AdServer.slotOf(ad.biddingToken()))
        // Loading with sp2's token replaces the ad, so ecpmLevel changes from A to B.
        ad.loadBiddingAd(AdServer.token("sp2"))
        assertEquals("B", ad.ecpmLevel())
        val box = FrameLayout(act)
        ad.show(box)
        box.getChildAt(0).performClick()
        // Each load reports onADLoaded and then onAdCacheSuccess. show() adds present and exposed,
        // and clicking the first child of box adds onAdClick.
        assertEquals(listOf("onADLoaded", "onAdCacheSuccess", "onADLoaded", "onAdCacheSuccess", "onAdPresent", "onAdExposed", "onAdClick"), log)
        val sdk = ad.getRealData() as SplashAd
        assertParams(sdk.params)
        assertEquals(setOf("onAdExposed", "onAdDismissed", "onAdSkip", "onLpClosed", "onAdPresent", "onAdClick", "onAdCacheSuccess",
            "onAdCacheFailed", "onADLoaded", "onAdFailed(m)"), fire(SplashInteractionListener::class.java, sdk.listener))
        ad.destroy()
        // destroy() removes the ad view it added to the container.
        assertEquals(0, box.childCount)
        assertSame(sdk, p.asBaiduSplashAd(sdk)!!.getRealData())
        // Returns null for any object that is not an SDK SplashAd.
        assertNull(p.asBaiduSplashAd(box))
    }

    @Test
    fun rewardVideo() {
        AdServer.put("rv", mapOf("n" to 1))
        AdServer.put("rv2", mapOf("n" to 2))
        val ad = plugin().newBaiduRewardVideoAd(act, "rv", rec())
        log.clear()
        ad.load("app", ext)
        val sdk = ad.getRealData() as RewardVideoAd
        // appSid comes from the first load() argument.
        assertEquals(listOf("app", false), listOf(sdk.appSid, sdk.showDialogOnSkip))
        assertParams(sdk.params)
        ad.loadBiddingAd("app", ext, AdServer.token("rv2"))
        assertEquals(mapOf("n" to 2), sdk.ad)
        ad.show()
        ShadowDialog.getLatestDialog().dismiss()
        // Dismissing the shown dialog ends playback, giving playCompletion, a verified reward and
        // onAdClose(0.0).
        assertEquals(listOf("onAdLoaded", "onVideoDownloadSuccess", "onAdLoaded", "onVideoDownloadSuccess",
            "onAdShow", "playCompletion", "onRewardVerify(true)", "onAdClose(0.0)"), log)
        assertEquals(setOf("onAdShow", "onAdClick", "onAdClose(2.0)", "onAdFailed(m)", "onVideoDownloadSuccess", "onVideoDownloadFailed",
            "playCompletion", "onAdLoaded", "onAdSkip(2.0)", "onRewardVerify(true)"), fire(RewardVideoAd.RewardVideoAdListener::class.java, sdk.listener))
    }

    @Test
    fun nativeFeed() {
        val fed = BaiduXAdNativeResponse::class.java.methods.filter { it.returnType == String::class.java }
            .associate { it.name to it.name + "!" } + ("multiPicUrls" to listOf("a", "b"))
        // The trailing null adds a second entry; got.single() below shows that the null entry is
        // dropped before onNativeLoad.
        AdServer.put("nf", fed, null)
        AdServer.put("nf2", mapOf("title" to "bid"))
        AdServer.put("nulls", null)
        val p = plugin()
        val got = mutableListOf<BaiduXAdNativeResponse>()
        // Only onNativeLoad is overridden; every other callback is delegated to a logging proxy.
        val l = object : BaiduFeedAdListener by rec() {
            override fun onNativeLoad(list: List<BaiduXAdNativeResponse>) {
                got += list
            }
        }
        val m = p.newBaiduNativeManager(act, "nf")
        log.clear()
        m.loadFeedAd(ext, l)
        val r = got.single()
        assertEquals(fed, fed.keys.associateWith { BaiduXAdNativeResponse::class.java.getMethod(it).invoke(r) })
        // The cast to the impl type is needed to reach the SDK manager and read its params and
        // listener.
        val sdkM = (m as BaiduNativeManagerImpl).real
        assertParams(sdkM.params)
        assertEquals("nf", AdServer.slotOf(m.getFeedBiddingToken(ext)))
        m.loadBidAdForFeed(AdServer.token("nf2"), l)
        assertEquals("bid", got[1].title())
        p.newBaiduNativeManager(act, "nulls").loadFeedAd(null, l)
        // A slot whose only entry is null ends in onNoAd(-1,after filter), not in an empty
        // onNativeLoad.
        assertEquals(listOf("onNoAd(-1,after filter)"), log)
        assertEquals(setOf("onNoAd(-1,after filter)", "onLpClosed", "onNativeFail(3,m)", "onNoAd(3,m)"), fire(BaiduNativeManager.FeedAdListener::class.java, sdkM.listener))

        val click = View(act)
        r.registerViewForInteraction(FrameLayout(act), listOf(click), listOf(), rec())
        click.performClick()
        // One click on the registered view reports exposure first and then the click.
        assertEquals(listOf("onADExposed", "onAdClick"), log.takeLast(2))
        val sdkR = r.getRealThirdData() as XAdNativeResponse
        assertEquals(setOf("onADStatusChanged", "onADExposed", "onAdClick", "onAdUnionClick", "onADExposureFailed(3)"),
            fire(NativeResponse.AdInteractionListener::class.java, sdkR.listener))
        assertSame(sdkR, p.asBaiduXAdNativeResponse(sdkR)!!.getRealThirdData())
        // r is already the wrapper and not an SDK response, so wrapping it gives null.
        assertNull(p.asBaiduXAdNativeResponse(r))
    }

    @Test
    fun expressInterstitial() {
        AdServer.put("ei", mapOf("n" to 1))
        AdServer.put("ei2", mapOf("n" to 2))
        val ad = plugin().newBaiduExpressInterstitialAd(act, "ei", ext)
        ad.setLoadListener(rec("old "))
        // The second setLoadListener replaces the first, which is why no "old "-prefixed entry
        // ever appears in log.
        ad.setLoadListener(rec())
        log.clear()
        ad.load()
        assertEquals("ei", AdServer.slotOf(ad.biddingToken()))
        ad.loadBiddingAd(AdServer.token("ei2"))
        val sdk = ad.getThirdReadData() as ExpressInterstitialAd
        assertEquals(mapOf("n" to 2), sdk.ad)
        assertParams(sdk.params)
        ad.show(act)
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(listOf("onADLoaded", "onAdCacheSuccess", "onADLoaded", "onAdCacheSuccess", "onADExposed", "onAdClose"), log)
        assertEquals(setOf("onADLoaded", "onAdClick", "onAdClose", "onAdFailed(3,m)", "onNoAd(3,m)", "onADExposed", "onADExposureFailed",
            "onAdCacheSuccess", "onAdCacheFailed", "onLpClosed"), fire(ExpressInterstitialListener::class.java, sdk.listener))
        ad.destroy()
        log.clear()
        // From this point every call runs after destroy(). The asserts below show that the real
        // ad, the token, the SDK listener and its ad are all null, and that nothing is logged.
        ad.setRequestParameters(null)
        ad.load()
        ad.loadBiddingAd(AdServer.token("ei"))
        ad.show(act)
        assertEquals(listOf(null, null, null, null), listOf(ad.getThirdReadData(), ad.biddingToken(), sdk.listener, sdk.ad))
        assertEquals(listOf<String>(), log)
    }
}
