// The host's part for all four plug-ins: loads each plug-in class by name, gives it a ctx, calls init,
// places two ads in the ad server stand-in, then loads and shows one ad per plug-in, printing every event.
package example

import android.app.Activity
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import cn.callalin.join.priv.core.third.InitContext
import cn.callalin.join.priv.core.third.PrivacyProvider
import cn.callalin.join.priv.core.third.ThirdPlugin
import cn.callalin.join.priv.core.third.baidu.BaiduPlugin
import cn.callalin.join.priv.core.third.baidu.flow.BaiduFeedAdListener
import cn.callalin.join.priv.core.third.baidu.flow.BaiduXAdNativeResponse
import cn.callalin.join.priv.core.third.kwai.KwaiPlugin
import cn.callalin.join.priv.core.third.kwai.dialog.KwaiInterstitialAdListener
import cn.callalin.join.priv.core.third.kwai.dialog.KwaiKsInterstitialAd
import cn.callalin.join.priv.core.third.tencent.TencentPlugin
import cn.callalin.join.priv.core.third.tencent.dialog.TcUnifiedInterstitialADListener
import cn.callalin.join.priv.core.third.toutiao.ToutiaoPlugin
import cn.callalin.join.priv.core.third.toutiao.reward.ToutiaoRewardVideoAdListener
import cn.callalin.join.priv.core.third.toutiao.reward.ToutiaoTTRewardVideoAd
import java.lang.reflect.Proxy
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.AdServer

/**
 * Robolectric supplies the Android classes on the plain JVM, so the activity, views and dialogs
 * below work without a device. The one test drives all four plug-ins in turn against the same
 * activity.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    /**
     * setup() takes the activity through create, start and resume. Plug-ins therefore get a live
     * Activity, both as the InitContext context and wherever an ad is shown.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * These are fixed privacy answers shared by every plug-in. Location is null, so no plug-in is
     * handed a position.
     */
    private val privacy = object : PrivacyProvider {
        override val appName = "Example host"
        override val androidId = "android-id"
        override val oaid = "oaid"
        override val location: Location? = null
    }

    /** A host listener that prints each event it gets. */
    private inline fun <reified T> listener(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            println("  ${T::class.java.simpleName}.${m.name}(${args?.joinToString() ?: ""})")
            // This returns false for a primitive boolean result, since a null there would fail on
            // unboxing, and null for everything else. listener() therefore only suits interfaces
            // whose methods return nothing, an object or a Boolean.
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    /**
     * The plug-in is built by reflection through its no-argument constructor, so the test only
     * compiles against the abstract type. The cast to T is erased to ThirdPlugin, so a class of
     * the wrong plug-in kind fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ThirdPlugin> plugin(className: String, appId: String): T {
        println("== $className")
        val plugin = Class.forName(className).getDeclaredConstructor().newInstance() as T
        // ctx is lateinit, so it must be set before init(), or reading it throws. Personalized and
        // programmatic start true, debug is false, and log lines go to standard output.
        plugin.ctx = InitContext(activity, appId, true, true, false, { println("  log: $it") }, privacy)
        plugin.init()
        return plugin
    }

    @Test
    fun run() {
        // Each section first puts two ads under the slot id that its load then asks for.
        val baidu = plugin<BaiduPlugin>("cn.callalin.join.priv.baidu.BaiduPluginImpl", "baidu-app")
        AdServer.put("baidu-feed", mapOf("title" to "Baidu feed one"), mapOf("title" to "Baidu feed two"))
        // The object prints every event except onNativeLoad through the delegated proxy.
        baidu.newBaiduNativeManager(activity, "baidu-feed").loadFeedAd(null, object : BaiduFeedAdListener by listener() {
            override fun onNativeLoad(list: List<BaiduXAdNativeResponse>) {
                println("  BaiduFeedAdListener.onNativeLoad(${list.map { it.title() }})")
                // list[0] expects at least one loaded ad. performClick runs whatever click
                // listener the registration set on click, so the interaction events it triggers
                // print through listener().
                val click = View(activity)
                list[0].registerViewForInteraction(FrameLayout(activity), listOf(click), listOf(), listener())
                click.performClick()
            }
        })

        val kwai = plugin<KwaiPlugin>("cn.callalin.join.priv.kwai.KwaiPluginImpl", "kwai-app")
        AdServer.put("2001", mapOf("ecpm" to 150), mapOf("ecpm" to 90))
        // The slot id has spaces around "2001", the id the ads were put under, so this load only
        // finds them if the plug-in trims it.
        kwai.loadInterstitialAd(" 2001 ", object : KwaiInterstitialAdListener by listener() {
            override fun onInterstitialAdLoad(ads: List<KwaiKsInterstitialAd>) {
                println("  KwaiInterstitialAdListener.onInterstitialAdLoad(${ads.size})")
                ads[0].setAdInteractionListener(listener())
                ads[0].showInterstitialAd(activity)
                // "dialog" is a field path looked up on the shown ad. When it yields no Dialog,
                // nothing is dismissed.
                ads[0].getDialog(listOf("dialog"))?.dismiss()
            }
        })
        // This runs every task posted to the main looper so far, so any work the Kwai ad posted
        // runs before the Tencent plug-in starts.
        shadowOf(Looper.getMainLooper()).idle()

        val tencent = plugin<TencentPlugin>("cn.callalin.join.priv.tencent.TencentPluginImpl", "tencent-app")
        AdServer.put("tc-inter", mapOf("ecpmLevel" to "5"), mapOf("ecpmLevel" to "3"))
        // The call returns the ad at once, using the token from AdServer as the bid token. show,
        // close and destroy then run in that order on the same object.
        val interstitial = tencent.loadUnifiedInterstitialAD(activity, "tc-inter",
            listener<TcUnifiedInterstitialADListener>(), AdServer.token("tc-inter"))
        interstitial.show(activity)
        interstitial.close()
        interstitial.destroy()

        val toutiao = plugin<ToutiaoPlugin>("cn.callalin.join.priv.toutiao.ToutiaoPluginImpl", "toutiao-app")
        AdServer.put("tt-reward", mapOf("rewardType" to 1), mapOf("rewardType" to 2))
        // The wrapper below passes onRewardVideoAdLoad to printing as well and keeps the ad in
        // reward. Every other event goes straight to printing.
        val printing = listener<ToutiaoRewardVideoAdListener>()
        var reward: ToutiaoTTRewardVideoAd? = null
        // The call passes no bid token, a load sequence of 0 and no prime rit; "vertical" is the
        // screen orientation.
        toutiao.loadRewardVideoAd(activity, "vertical", "tt-reward", null, 0, null, "toutiao-app",
            object : ToutiaoRewardVideoAdListener by printing {
                override fun onRewardVideoAdLoad(ad: ToutiaoTTRewardVideoAd) {
                    printing.onRewardVideoAdLoad(ad)
                    reward = ad
                }
            })
        // reward is only set if the load callback ran before this line; otherwise both calls do
        // nothing.
        reward?.setRewardAdInteractionListener(listener())
        reward?.showRewardVideoAd(activity)
        // A dialog must have been shown during the test, by the reward show or an earlier ad,
        // because getLatestDialog gives null when none was.
        ShadowDialog.getLatestDialog().dismiss()
        // Flushing the main looper lets tasks posted by the reward ad and by the dismiss run
        // before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
