/*
 * Tests the Kwai plugin wrapper. start() configures the single plugin instance with an InitContext
 * whose logger appends to logs, and then runs init(). The static KsAdSDK state (config, started
 * flag, load manager scene and recommend switches) is then read back to check what the wrapper
 * passed to the SDK. rec() proxies append each callback name to events and store its arguments in
 * args under the method name. got() takes the first argument of an event's latest call, which is
 * how tests get hold of loaded ads. AdServer slots are keyed by numeric strings that match the
 * numeric slot ids the load methods take.
 */
package cn.callalin.join.priv.kwai

import android.app.Activity
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.callalin.join.priv.core.third.InitContext
import cn.callalin.join.priv.core.third.PrivacyProvider
import cn.callalin.join.priv.core.third.kwai.KwaiPlugin
import cn.callalin.join.priv.core.third.kwai.dialog.KwaiKsInterstitialAd
import cn.callalin.join.priv.core.third.kwai.flow.KwaiKsNativeAd
import cn.callalin.join.priv.core.third.kwai.startup.KwaiKsSplashScreenAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsNativeAd
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.AdServer

@RunWith(RobolectricTestRunner::class)
class KwaiPluginImplTest {
    /**
     * A PrivacyProvider whose appName is fixed and whose other fields are set by each test.
     */
    private class Privacy(
        override val androidId: String?, override val oaid: String?, override val location: Location?
    ) : PrivacyProvider {
        override val appName = "app"
    }

    private val logs = mutableListOf<String>()
    private val events = mutableListOf<String>()
    /**
     * Keyed by method name, so each call overwrites the one before; only the latest arguments of
     * each event are kept.
     */
    private val args = HashMap<String, Array<Any?>>()
    private val where = Location("gps").apply { latitude = 31.2; longitude = 121.5 }
    private val plugin = KwaiPluginImpl()
    /**
     * Lazy, so the activity is built only by the tests that need one.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun start(appId: String = "app1", privacy: PrivacyProvider = Privacy("aid", "oaid", where)) =
        plugin.apply {
            // The first boolean is the personalized flag that onIndividualChanged reads back from
            // ctx.
            ctx = InitContext(RuntimeEnvironment.getApplication(), appId, true, false, true, { logs += it }, privacy)
            init()
        }

    /** A host listener that records each call's name and arguments. */
    private inline fun <reified T> rec(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a ->
            events += m.name
            args[m.name] = a ?: arrayOf()
            // A proxy returning null from a method with a primitive boolean return type throws
            // NullPointerException, so those methods return false instead.
            if (m.returnType == Boolean::class.java) false else null
        } as T

    @Suppress("UNCHECKED_CAST")
    private fun <T> got(event: String) = args[event]!![0] as T

    @Test
    fun startHandsConfigPrivacyControllerAndSwitches() {
        start()
        val config = KsAdSDK.config
        assertEquals(listOf("app1", true, true), listOf(config.appId, config.debug, KsAdSDK.started))
        assertEquals(listOf("init success"), logs)
        with(config.customController) {
            // Of the checked permissions only network-state use is allowed. installedPackages is
            // null, and androidId and oaid pass through from Privacy.
            assertEquals(
                listOf(true, false, false, false, false, false, null, "aid", "oaid"),
                listOf(
                    canUseNetworkState(), canReadInstalledPackages(), canUseMacAddress(), canUseOaid(),
                    canUsePhoneState(), canUseStoragePermission(), installedPackages, androidId, oaid
                )
            )
            // The controller hands out a copy of the location, not the caller's object, but with
            // the same coordinates.
            assertNotSame(where, location)
            assertEquals(listOf(31.2, 121.5), listOf(location.latitude, location.longitude))
        }
        // Setting personalized and programmatic to opposite values in both orders checks that each
        // switch maps to its own SDK flag.
        for (on in listOf(true, false)) {
            plugin.ctx.personalized = on
            plugin.ctx.programmatic = !on
            plugin.onIndividualChanged()
            assertEquals(on to !on, KsAdSDK.personalRecommend to KsAdSDK.programmaticRecommend)
        }
        assertEquals("5.1.20.1", plugin.getSdkVersion())
        assertEquals(KwaiPlugin::class.java, plugin.getPluginInterfaceType())
    }

    @Test
    fun blankAppIdFailsInitAndLeavesNoLoadManager() {
        // With a blank id, init fails and leaves no load manager, yet loadNativeAd still reports
        // to the listener through onError.
        start(" ", Privacy(null, null, null)).loadNativeAd(0, 0, 1, 1, null, rec())
        assertEquals(listOf("init fail code=-1,msg=blank app id"), logs)
        assertEquals(listOf(-1, "fail to get LoadManager"), args["onError"]!!.toList())
        assertNull(plugin.getBidRequestToken(1))
        // The elvis chain is null only if androidId, oaid and location are all null.
        with(KsAdSDK.config.customController) { assertNull(androidId ?: oaid ?: location) }
    }

    @Test
    fun bidTokenServesItsSlot() {
        AdServer.put("21", mapOf("appName" to "bid"))
        with(start()) {
            val token = getBidRequestToken(21)
            // Slot 99 has no entry, yet the ads from slot 21 arrive, so a bid token decides which
            // ad is served ahead of the slot id.
            loadNativeAd(null, null, 99, 1, token, rec())
            loadSplashScreenAd(99, token, rec())
        }
        assertEquals(listOf("onNativeAdLoad", "onRequestResult", "onSplashScreenAdLoad"), events)
        assertEquals("bid", got<List<KwaiKsNativeAd>>("onNativeAdLoad")[0].appName)
    }

    @Test
    fun nativeAdsCarryFieldsVideoAndInteraction() {
        val keys = listOf(
            "productName", "introductionInfoUrl", "appPrivacyUrl", "appVersion", "appIconUrl", "corporationName",
            "permissionInfoUrl", "appPackageName", "videoUrl", "appName", "introductionInfo", "adDescription"
        )
        // imageList has an empty string in the middle, and the expected list below leaves it out.
        AdServer.put(
            "31", keys.associateWith { it } + mapOf(
                "materialType" to 8, "ecpm" to 120, "videoCoverImage" to "c.jpg", "imageList" to listOf("1.jpg", "", "2.jpg")
            )
        )
        AdServer.put("32", mapOf("materialType" to 1), mapOf("materialType" to 1))
        start().loadNativeAd(1, 2, 31, 1, null, rec())
        val extra = KsAdSDK.getLoadManager().scene.nativeAdExtraData
        // With 1 and 2 as the first two loadNativeAd arguments, the scene gets showLiveStatus 1
        // and showLiveStyle 0.
        assertEquals(1 to 0, extra.showLiveStatus to extra.showLiveStyle)
        val ad = got<List<KwaiKsNativeAd>>("onNativeAdLoad")[0]
        with(ad) {
            assertEquals(
                keys + listOf(8, 120, "c.jpg", listOf("1.jpg", "2.jpg")),
                listOf(
                    productName, introductionInfoUrl, appPrivacyUrl, appVersion, appIconUrl, corporationName,
                    permissionInfoUrl, appPackageName, videoUrl, appName, introductionInfo, adDescription,
                    materialType, ecpm, videoCoverImage, imageList
                )
            )
        }
        assertNotNull(ad.getVideoView(activity))
        // Native ads are set up with video sound off.
        assertFalse((ad.realData as KsNativeAd).videoPlayConfig.videoSoundEnable)
        val group = FrameLayout(activity)
        val click = View(activity).also { group.addView(it) }
        ad.registerViewForInteraction(activity, group, click, rec())
        click.performClick()
        assertEquals(listOf("onAdShow", "onAdClicked"), events.takeLast(2))
        // onAdClicked receives the clicked view itself.
        assertSame(click, got("onAdClicked"))
        assertEquals("appName", plugin.asKwaiKsNativeAd(ad.realData)!!.appName)
        assertNull(plugin.asKwaiKsNativeAd("x"))
        plugin.loadNativeAd(0, 0, 32, 2, null, rec())
        val both = got<List<KwaiKsNativeAd>>("onNativeAdLoad")
        assertEquals(2, both.size)
        // With count 2 both entries of slot 32 arrive. materialType 1 gives no video view, while 8
        // in slot 31 gave one.
        assertNull(both[0].getVideoView(activity))
    }

    @Test
    fun nativeLoadErrorsReachTheListener() {
        AdServer.put("41", null)
        start().loadNativeAd(0, 0, 41, 1, null, rec())
        assertEquals(listOf(-1, "no ad found"), args["onError"]!!.toList())
        plugin.loadNativeAd(0, 0, 42, 1, null, rec())
        // A slot whose entry is null gives -1 "no ad found", and a slot never put gives 40003.
        assertEquals(listOf(40003, "no ad for slot 42"), args["onError"]!!.toList())
    }

    @Test
    fun splashViewReportsItsEvents() {
        AdServer.put("51", mapOf("ecpm" to 300))
        start().loadSplashScreenAd(51, null, rec())
        val ad = got<KwaiKsSplashScreenAd>("onSplashScreenAdLoad")
        assertEquals(300, ad.ecpm)
        val view = ad.getView(activity, rec())
        activity.setContentView(view)
        // Runs the posted main-looper work so that the show-start callback fires before the click.
        shadowOf(Looper.getMainLooper()).idle()
        view.performClick()
        (view.parent as ViewGroup).removeView(view)
        assertEquals(
            listOf("onRequestResult", "onSplashScreenAdLoad", "onAdShowStart", "onAdClicked", "onAdShowEnd"), events
        )
        assertSame(ad.realData, plugin.asKwaiKsSplashScreenAd(ad.realData)!!.realData)
        assertNull(plugin.asKwaiKsSplashScreenAd(1))
    }

    @Test
    fun interstitialShowsMutedDialogFoundByRule() {
        AdServer.put("123", emptyMap())
        // The slot string is trimmed and parsed, so " 123 " becomes posId 123L.
        start().loadInterstitialAd(" 123 ", rec())
        assertEquals(123L, KsAdSDK.getLoadManager().scene.posId)
        val ad = got<List<KwaiKsInterstitialAd>>("onInterstitialAdLoad")[0]
        ad.setAdInteractionListener(rec())
        ad.showInterstitialAd(activity)
        assertFalse((ad.realData as KsInterstitialAd).videoPlayConfig.videoSoundEnable)
        // getDialog(null) returns null. Given the rule list ["dialog"], it finds the dialog now
        // showing.
        assertNull(ad.getDialog(null))
        val dialog = ad.getDialog(listOf("dialog"))!!
        assertTrue(dialog.isShowing)
        dialog.dismiss()
        // Lets the dismissal callbacks run before the event order is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf("onRequestResult", "onInterstitialAdLoad", "onAdShow", "onVideoPlayStart", "onPageDismiss", "onAdClosed"),
            events
        )
        assertNotNull(plugin.asKwaiKsInterstitialAd(ad.realData))
        assertNull(plugin.asKwaiKsInterstitialAd(""))
    }
}
