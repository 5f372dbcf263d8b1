/*
 * Tests the Tencent plugin wrapper. plugin() builds a new TencentPluginImpl on the application
 * context, with a logger into log and a rec() proxy as the privacy provider, and runs init().
 * Results land in static GlobalSetting and GDTAdSdk fields that the tests read back. rec() records
 * each callback in ev as name(args) and keeps its first argument in arg, which tests cast to reach
 * loaded ads. ad() builds the AdServer entry, always with ecpmLevel "5", which the wrapper's
 * getEcpmLevel() later returns.
 */
package cn.callalin.join.priv.tencent

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import cn.callalin.join.priv.core.third.InitContext
import cn.callalin.join.priv.core.third.tencent.TencentPlugin
import cn.callalin.join.priv.core.third.tencent.custom20.TcNativeUnifiedADData
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.AdServer

@RunWith(RobolectricTestRunner::class)
class TencentPluginImplTest {
    private val ev = mutableListOf<String>()
    private val log = mutableListOf<String>()
    /**
     * Overwritten by every recorded call, so it is read right after the callback that delivers the
     * ad.
     */
    private var arg: Any? = null
    private val app: Application = RuntimeEnvironment.getApplication()
    private val act by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** A listener that records each call as "name(args)" and keeps the first argument. */
    private inline fun <reified T> rec(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a ->
        arg = a?.get(0)
        ev += m.name + (a?.joinToString(",", "(", ")") ?: "")
        null
    } as T

    private fun plugin(appId: String = "app", personalized: Boolean = true) = TencentPluginImpl().apply {
        ctx = InitContext(app, appId, personalized, true, false, { log += it }, rec())
        init()
    }

    /**
     * Pairs come after ecpmLevel, so a later "ecpmLevel" pair would replace the default "5".
     */
    private fun ad(vararg f: Pair<String, Any?>) = mapOf("ecpmLevel" to "5", *f)

    @Test
    fun start() {
        val p = plugin()
        assertEquals(listOf("start success"), log)
        assertEquals(7, GlobalSetting.privacyInfo.size)
        // Of the seven privacy switches, only android_id is set to true.
        assertEquals(setOf("android_id"), GlobalSetting.privacyInfo.filterValues { it }.keys)
        assertFalse(GlobalSetting.collectAppInstallStatus)
        assertEquals("app", GDTAdSdk.appId)
        assertEquals("buyer-app", p.getToken())
        p.setExtraUserData(hashMapOf("k" to "v"))
        assertEquals(mapOf("k" to "v"), GlobalSetting.extraUserData)
        assertEquals("4.680.1550", p.getSdkVersion())
        assertEquals(TencentPlugin::class.java, p.getPluginInterfaceType())
    }

    @Test
    fun personalizedStateIsInverted() {
        val p = plugin(personalized = false)
        p.onIndividualChanged()
        // personalized false gives personalizedState 1 with agreePrivacyStrategy false; true gives
        // 0 with true.
        assertEquals(1 to false, GlobalSetting.personalizedState to GlobalSetting.agreePrivacyStrategy)
        p.ctx.personalized = true
        p.onIndividualChanged()
        assertEquals(0 to true, GlobalSetting.personalizedState to GlobalSetting.agreePrivacyStrategy)
    }

    @Test
    fun blankAppIdFailsStart() {
        val p = plugin(" ")
        assertEquals(listOf("start fail"), log)
        // After a failed start, no token is available.
        assertNull(p.getToken())
    }

    @Test
    fun nativeAd() {
        val p = plugin()
        val info = mapOf("appName" to "Game", "packageSizeBytes" to 9L)
        AdServer.put("n1", ad("title" to "T", "desc" to "D", "imgUrl" to "u", "imgList" to listOf("a", null, "b"), "appAd" to true, "appMiitInfo" to info))
        p.loadNativeUnifiedADData(app, "n1", rec(), AdServer.token("n1"))
        val d = (arg as List<*>).single() as TcNativeUnifiedADData
        assertEquals(listOf("T", "D", "u", "5", true), listOf(d.getTitle(), d.getDesc(), d.getImgUrl(), d.getEcpmLevel(), d.isAppAd()))
        // The null entry in imgList is dropped.
        assertEquals(listOf("a", "b"), d.getImgList())
        // The ad's own getAppName() reads from the app info, so both names are "Game".
        assertEquals(listOf("Game", "Game", 9L), d.getAppMiitInfo()!!.run { listOf(d.getAppName(), getAppName(), getPackageSizeBytes()) })
        val c = p.newNativeAdContainer(app)
        assertTrue(p.isNativeAdContainer(c))
        val btn = View(app)
        d.setNativeAdEventListener(rec())
        d.bindAdToView(app, c, null, listOf(btn))
        btn.performClick()
        // Binding adds one child to the container, and destroy() removes it.
        assertEquals(1, c.childCount)
        d.destroy()
        // This click after destroy() records nothing, as the expected list has a single
        // onADClicked.
        btn.performClick()
        assertEquals(0, c.childCount)
        // drop(1) skips the load callback recorded first.
        assertEquals(listOf("onADExposed", "onADClicked"), ev.drop(1))
        assertSame(d.getRealData(), p.asTcNativeUnifiedADData(d.getRealData())!!.getRealData())
        assertNull(p.asTcNativeUnifiedADData(c))
    }

    @Test
    fun nativeBlankTokenNoAppInfoAndErrors() {
        val p = plugin()
        AdServer.put("n2", ad("errorCode" to 7, "errorMsg" to "bad"))
        AdServer.put("n3", null)
        // A blank token still loads by slot. The entry's errorCode 7 with errorMsg "bad" is
        // reported as onADError only when the ad is bound below.
        p.loadNativeUnifiedADData(app, "n2", rec(), " ")
        val d = (arg as List<*>).single() as TcNativeUnifiedADData
        assertEquals(listOf(null, null, emptyList<String>()), listOf(d.getAppMiitInfo(), d.getAppName(), d.getImgList()))
        assertFalse(p.isNativeAdContainer(View(app)))
        d.setNativeAdEventListener(rec())
        d.bindAdToView(app, p.newNativeAdContainer(app), null, listOf())
        p.loadNativeUnifiedADData(app, "n3", rec(), null)
        p.loadNativeUnifiedADData(app, "none", rec(), null)
        // A null entry gives -1 "no ad found", and a slot never put gives 5004.
        assertEquals(listOf("onADError(7,bad)", "onNoAD(-1,no ad found)", "onNoAD(5004,no ad for slot none)"), ev.drop(1))
    }

    @Test
    fun banner() {
        val p = plugin()
        AdServer.put("b1", ad("ecpm" to 300))
        val b = p.newTcUnifiedBannerView(act, "b1", rec())
        // Creating the banner records nothing; only loadAD() starts loading.
        assertEquals(listOf<String>(), ev)
        b.loadAD()
        b.setRefresh(30)
        val v = b.getRealView() as UnifiedBannerView
        assertEquals(30 to 300, v.refresh to b.getEcpm())
        act.setContentView(v)
        v.getChildAt(0).performClick()
        // The first child is the ad, whose click also reports leaving the app; the second child
        // closes the banner.
        v.getChildAt(1).performClick()
        assertEquals(listOf("onADReceive", "onADExposure", "onADClicked", "onADLeftApplication", "onADClosed"), ev)
        assertSame(v, p.asTcUnifiedBannerView(v)!!.getRealView())
        b.destroy()
        // After destroy(), getEcpm() returns -1 instead of the loaded 300.
        assertEquals(-1, b.getEcpm())
    }

    @Test
    fun interstitial() {
        val p = plugin()
        AdServer.put("i1", ad())
        val i = p.loadUnifiedInterstitialAD(act, "i1", rec(), AdServer.token("i1"))
        val real = i.getRealData() as UnifiedInterstitialAD
        // The interstitial is set to play muted, while its detail page is not muted.
        assertEquals(true to false, real.videoOption.autoPlayMuted to real.videoOption.detailPageMuted)
        i.show(act)
        assertNull(i.getDialog(null))
        val dialog = i.getDialog(listOf("dialog"))!!
        assertTrue(dialog.isShowing)
        i.close()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("onADReceive", "onVideoCached", "onRenderSuccess", "onADOpened", "onADExposure", "onADClosed"), ev)
        assertEquals("5", p.asTcUnifiedInterstitialAD(real)!!.getEcpmLevel())
        i.destroy()
        assertNull(i.getDialog(listOf("dialog")))
    }

    @Test
    fun interstitialErrorWithoutAdError() {
        AdServer.put("i2", null)
        plugin().loadUnifiedInterstitialAD(act, "i2", rec(), null)
        // A null entry here reports a null message, unlike the native path's "no ad found".
        assertEquals(listOf("onNoAD(-1,null)"), ev)
    }

    @Test
    fun rewardVideo() {
        val p = plugin()
        AdServer.put("r1", ad())
        val r = p.newTcRewardVideoAD(act, "r1", AdServer.token("r1"), rec())
        r.loadAD()
        assertTrue(r.isValid())
        r.showAD()
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(listOf("onADLoad", "onVideoCached", "onADShow", "onADExpose", "onVideoComplete", "onReward", "onADClose"), ev)
        assertFalse(r.isValid())
        assertEquals("5", p.asTcRewardVideoAD(r.getRealData())!!.getEcpmLevel())
        // A null listener means none of the quiet ad's load or show reports anything, so ev stays
        // at 7.
        val quiet = p.newTcRewardVideoAD(act, "r1", null, null)
        quiet.loadAD()
        quiet.showAD()
        assertEquals(7, ev.size)
    }

    @Test
    fun splash() {
        val p = plugin()
        AdServer.put("s1", ad())
        val s = p.fetchSplashAdOnly(act, "s1", 3000, null, rec())
        // fetchSplashAdOnly loads without showing; only onADLoaded is recorded until showAd().
        assertTrue(ev.single().startsWith("onADLoaded("))
        val box = FrameLayout(act)
        s.showAd(box)
        box.getChildAt(0).performClick()
        // onADTick reports 5000 even though 3000 was passed to fetchSplashAdOnly.
        assertEquals(listOf("onADPresent", "onADExposure", "onADTick(5000)", "onADClicked", "onADDismissed"), ev.drop(1))
        assertEquals("5", p.asTcSplashAD(s.getRealData())!!.getEcpmLevel())
    }

    @Test
    fun fileProviderServesDownloads() {
        // The manifest registers GdtFileProvider under the package name plus ".gdt.fileprovider".
        val authority = app.packageName + ".gdt.fileprovider"
        assertEquals(GdtFileProvider::class.java.name, app.packageManager.resolveContentProvider(authority, 0)!!.name)
        // The file is written under cacheDir/gdt_download, and reading it back through the content
        // URI shows the provider serves that path.
        val f = File(app.cacheDir, "gdt_download/a.apk").apply { parentFile!!.mkdirs(); writeText("gdt apk") }
        val uri = FileProvider.getUriForFile(app, authority, f)
        assertEquals("gdt apk", app.contentResolver.openInputStream(uri)!!.use { String(it.readBytes()) })
    }
}
