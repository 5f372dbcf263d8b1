/*
 * Tests the Toutiao plugin wrapper at the density set by the xxhdpi qualifier. plugin() builds a
 * new plugin on the activity with a PrivacyProvider carrying the given oaid and location, and runs
 * init(). The static TTAdSdk.config and AdSlot.last, the slot built most recently, are read back
 * to check what reached the SDK. rec() logs each event with only its null or Comparable arguments,
 * keeps all arguments in args, and got() pulls out the first ad an event carried. box is the
 * content view, so ad views added to it are attached to the window.
 */
package cn.callalin.join.priv.toutiao

import android.app.Activity
import android.location.Location
import android.view.View
import android.widget.FrameLayout
import cn.callalin.join.priv.core.third.InitContext
import cn.callalin.join.priv.core.third.PrivacyProvider
import cn.callalin.join.priv.core.third.toutiao.banner.ToutiaoTTNativeAd
import cn.callalin.join.priv.core.third.toutiao.banner.ToutiaoTTNativeExpressAd
import cn.callalin.join.priv.core.third.toutiao.dialog.ToutiaoTTFullScreenVideoAd
import cn.callalin.join.priv.core.third.toutiao.flow.ToutiaoTTFeedAd
import cn.callalin.join.priv.core.third.toutiao.reward.ToutiaoTTRewardVideoAd
import cn.callalin.join.priv.core.third.toutiao.startup.ToutiaoCSJSplashAd
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.AdServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi") // 960x1410px, 3px a dp
class ToutiaoPluginImplTest {
    private val act = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val box = FrameLayout(act).also { act.setContentView(it) }
    private val logs = mutableListOf<String>()
    private val ev = mutableListOf<String>()
    private val args = mutableMapOf<String, List<Any?>>()

    /** A host listener recording each event with its plain arguments. */
    private inline fun <reified T> rec(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a ->
        val x = a?.toList().orEmpty()
        // Keeps only null and Comparable arguments such as numbers, strings and booleans. For
        // example, onRenderSuccess(view, 100f, 50f) is logged as "onRenderSuccess[100.0, 50.0]".
        ev += m.name + x.filter { it == null || it is Comparable<*> }
        args[m.name] = x
        null
    } as T

    /** The (first) ad an event carried. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> got(event: String): T = args[event]!![0].let { if (it is List<*>) it[0] else it } as T

    private fun img(url: String, width: Int) = mapOf("imageUrl" to url, "width" to width)

    private fun plugin(appId: String = "app", oaid: String? = null, loc: Location? = null) = ToutiaoPluginImpl().apply {
        ctx = InitContext(act, appId, true, false, true, { logs += it }, object : PrivacyProvider {
            override val appName = "App"
            override val androidId = null
            override val oaid = oaid
            override val location = loc
        })
        init()
    }

    @Test
    fun start() {
        // Reset so that the blank-id run below is shown to leave no config.
        TTAdSdk.config = null
        plugin(" ")
        assertNull(TTAdSdk.config)
        val p = plugin(oaid = "o", loc = Location("").apply { latitude = 1.5; longitude = 2.5 })
        val c = TTAdSdk.config
        assertEquals(listOf("init skip for bad appId= ", "init success"), logs)
        // data carries personal_ads_type "1" while personalized is on.
        assertEquals("app App true [{\"name\":\"personal_ads_type\",\"value\":\"1\"}]", c.run { "$appId $appName $debug $data" })
        assertEquals("o 1.5 2.5", c.customController.run { "$devOaid ${ttLocation.latitude} ${ttLocation.longitude}" })
        plugin()
        // A later plugin() with no oaid or location replaces the controller, and its location
        // reads 0.0, 0.0.
        assertEquals(" 0.0 0.0", TTAdSdk.config.customController.run { "$devOaid ${ttLocation.latitude} ${ttLocation.longitude}" })
        p.ctx.personalized = false
        p.onIndividualChanged()
        // Turning personalized off rewrites the config with personal_ads_type "0".
        assertEquals("app [{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", TTAdSdk.config.run { "$appId $data" })
    }

    @Test
    fun bannerExpress() {
        AdServer.put("b", mapOf("interactionType" to 4))
        // 300x150 px at 3 px a dp is rendered as 100.0 by 50.0.
        plugin().loadBannerExpressAd(act, "app", "b", null, 300, 150, rec())
        val ad = got<ToutiaoTTNativeExpressAd>("onNativeExpressAdLoad")
        var closed = false
        ad.setExpressInteractionListener(rec())
        ad.fakeDislikeDialog(act) { closed = true }
        ad.render()
        box.addView(ad.getExpressAdView())
        ad.getExpressAdView().performClick()
        assertFalse(closed)
        // Only the view tagged "close" triggers the dislike callback; the plain click above leaves
        // closed false.
        ad.getExpressAdView().findViewWithTag<View>("close").performClick()
        assertTrue(closed)
        assertEquals(listOf("onNativeExpressAdLoad[]", "onRenderSuccess[100.0, 50.0]", "onAdShow[]", "onAdClicked[]"), ev)
        ad.destroy()
        assertTrue((ad.getRealData() as TTNativeExpressAd).destroyed)
    }

    @Test
    fun nativeAd() {
        AdServer.put("na", mapOf("title" to "T", "description" to "D", "icon" to img("i", 1), "imageList" to listOf(img("a", 300), img("b", 600))))
        val p = plugin()
        p.loadNativeAd(act, "app", "na", null, 1, 1, 0, null, rec())
        val ad = got<ToutiaoTTNativeAd>("onNativeAdLoad")
        assertEquals("T D i [a, b]", ad.run { "${getTitle()} ${getDescription()} ${getIcon()} ${getImageList()}" })
        val click = FrameLayout(act).also { box.addView(it) }
        ad.registerViewForInteraction(box, click, rec())
        click.performClick()
        box.performClick()
        // Clicking the registered click view gives onAdClicked, and clicking the container box
        // then gives onAdCreativeClick.
        assertEquals(listOf("onNativeAdLoad[]", "onAdShow[]", "onAdClicked[]", "onAdCreativeClick[]"), ev)
        assertSame(ad.getRealData(), p.asToutiaoTTNativeAd(ad.getRealData())!!.getRealData())
        assertNull(p.asToutiaoTTNativeAd(ad))
    }

    @Test
    fun fullScreenVideo() {
        AdServer.put("fs", mapOf())
        val p = plugin()
        // Arguments -1, 2 and 3 give express heights 146, 390 and 146, so only 2 selects the
        // taller slot.
        val heights = listOf(-1, 2, 3).map { p.loadFullScreenVideoAd("app", "fs", act, it, null, 0, null, rec()); AdSlot.last.expressHeight }
        assertEquals(listOf(146f, 390f, 146f), heights)
        assertEquals(260f, AdSlot.last.expressWidth)
        assertTrue("onFullScreenVideoCached[]" in ev)
        ev.clear()
        // The listener is set before show, and dismissing the dialog yields show, complete and
        // close.
        got<ToutiaoTTFullScreenVideoAd>("onFullScreenVideoAdLoad").apply { setFullScreenVideoAdInteractionListener(rec()); showFullScreenVideoAd(act) }
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(listOf("onAdShow[]", "onVideoComplete[]", "onAdClose[]"), ev)
    }

    @Test
    fun feed() {
        val images = listOf(img("a", 300), img("b", 600), img("c", 600))
        // The trailing empty map is a second feed ad with no images or extra info.
        AdServer.put("f", mapOf("imageList" to images, "complianceInfo" to mapOf("appName" to "N"), "mediaExtraInfo" to mapOf("k" to 1)), mapOf())
        val p = plugin()
        p.loadFeedAd(act, "app", "f", null, 1, 1, 0, null, rec())
        val (a, b) = args["onFeedAdLoad"]!![0] as List<ToutiaoTTFeedAd>
        // Images are ordered by width, widest first, and ties keep their order: widths 300, 600
        // and 600 give [b, c, a].
        assertEquals("[b, c, a] N {k=1}", a.run { "${getImageList()} ${getComplianceInfo()?.getAppName()} ${getMediaExtraInfo()}" })
        // With no data, compliance info is null and media extra info is an empty map.
        assertEquals("null {}", "${b.getComplianceInfo()} ${b.getMediaExtraInfo()}")
        val click = FrameLayout(act).also { box.addView(it) }
        a.registerViewForInteraction(box, click, rec())
        click.performClick()
        assertEquals(listOf("onFeedAdLoad[]", "onAdShow[]", "onAdClicked[]"), ev)
        assertNotNull(p.asToutiaoTTFeedAd(a.getRealData()))
        assertNull(p.asToutiaoTTFeedAd(a))
    }

    @Test
    fun nativeExpressByToken() {
        AdServer.put("n", mapOf())
        // The token serves slot n's ad, while the slot keeps codeId "x". 600x300 px renders as
        // 200.0 by 100.0.
        plugin().loadNativeExpressAd(act, "app", "x", AdServer.token("n"), 600, 300, 2, "pr", rec())
        assertEquals("x 2 pr", AdSlot.last.run { "$codeId $adloadSeq $primeRit" })
        got<ToutiaoTTNativeExpressAd>("onNativeExpressAdLoad").apply { setExpressInteractionListener(rec()); render() }
        assertEquals(listOf("onNativeExpressAdLoad[]", "onRenderSuccess[200.0, 100.0]"), ev)
    }

    @Test
    fun rewardVideo() {
        AdServer.put("r", mapOf("rewardType" to 7))
        val p = plugin()
        p.loadRewardVideoAd(act, "vertical", "r", null, 0, null, "app", rec())
        assertEquals(1, AdSlot.last.orientation)
        p.loadRewardVideoAd(act, "horizontal", "r", null, 0, null, "app", rec())
        // "horizontal" gives orientation 2 and an image size of the full 960x1410 px screen, while
        // "vertical" gave 1.
        assertEquals("2 960 1410", AdSlot.last.run { "$orientation $imageWidth $imageHeight" })
        assertEquals(listOf("onRewardVideoAdLoad[]", "onRewardVideoCached[]").let { it + it }, ev)
        ev.clear()
        got<ToutiaoTTRewardVideoAd>("onRewardVideoAdLoad").apply { setRewardAdInteractionListener(rec()); showRewardVideoAd(act) }
        ShadowDialog.getLatestDialog().dismiss()
        // onRewardArrived carries true and the rewardType 7 from the entry.
        assertEquals(listOf("onAdShow[]", "onVideoComplete[]", "onRewardArrived[true, 7]", "onAdClose[]"), ev)
    }

    @Test
    fun splash() {
        AdServer.put("s", mapOf())
        val p = plugin()
        // The unknown slot fails first, so its load-fail event heads the list.
        p.loadSplashAd(act, "app", "none", null, 1, 1, 0, null, 3000, rec())
        p.loadSplashAd(act, "app", "s", null, 1, 1, 0, null, 3000, rec())
        val ad = got<ToutiaoCSJSplashAd>("onSplashRenderSuccess")
        ad.setSplashAdListener(rec())
        box.addView(ad.getSplashView())
        ad.getSplashView().performClick()
        ad.getSplashView().findViewWithTag<View>("close").performClick()
        // Closing through the tagged view reports close type 1.
        assertEquals(listOf("onSplashLoadFail[20001, no ad for slot none]", "onSplashLoadSuccess[]", "onSplashRenderSuccess[]",
            "onSplashAdShow[]", "onSplashAdClick[]", "onSplashAdClose[1]"), ev)
    }

    @Test
    fun biddingToken() {
        val p = plugin()
        assertEquals(AdServer.token("st"), p.getToken(act, "st", true, false, 1))
        // true and false give a 960x960 slot image; false and true below give 0x0.
        assertEquals("960 960", AdSlot.last.run { "$imageWidth $imageHeight" })
        p.getToken(act, "o", false, true, 1)
        assertEquals("o 0 0", AdSlot.last.run { "$codeId $imageWidth $imageHeight" })
    }

    @Test
    fun emptyResultsAndErrors() {
        AdServer.put("e", null)
        val p = plugin()
        p.loadBannerExpressAd(act, "app", "e", null, 1, 1, rec())
        p.loadNativeAd(act, "app", "e", null, 1, 1, 0, null, rec())
        p.loadFullScreenVideoAd("app", "e", act, 0, null, 0, null, rec())
        p.loadFeedAd(act, "app", "e", null, 1, 1, 0, null, rec())
        p.loadNativeExpressAd(act, "app", "e", null, 1, 1, 0, null, rec())
        p.loadSplashAd(act, "app", "e", null, 1, 1, 0, null, 0, rec())
        p.loadRewardVideoAd(act, null, "none", null, 0, null, "app", rec())
        val empty = listOf("bad ad list", "bad ad list", "bad data found", "bad ad found", "bad ad found").map { "onError[-1, $it]" }
        // Null entries give -1 errors whose message depends on the ad type. Splash instead reports
        // onSplashLoadSuccess with a null ad, and the unknown reward slot gives 20001.
        assertEquals(empty + "onSplashLoadSuccess[null]" + "onError[20001, no ad for slot none]", ev)
    }
}
