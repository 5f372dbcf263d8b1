// Stand-in for the host mediation SDK's ToutiaoPlugin: what the host asks of the Toutiao plug-in.
package cn.callalin.join.priv.core.third.toutiao

import android.app.Activity
import android.content.Context
import cn.callalin.join.priv.core.third.ThirdPlugin
import cn.callalin.join.priv.core.third.toutiao.banner.ToutiaoNativeAdListener
import cn.callalin.join.priv.core.third.toutiao.banner.ToutiaoNativeExpressAdListener
import cn.callalin.join.priv.core.third.toutiao.banner.ToutiaoTTNativeAd
import cn.callalin.join.priv.core.third.toutiao.dialog.ToutiaoFullScreenVideoAdListener
import cn.callalin.join.priv.core.third.toutiao.flow.ToutiaoFeedAdListener
import cn.callalin.join.priv.core.third.toutiao.flow.ToutiaoTTFeedAd
import cn.callalin.join.priv.core.third.toutiao.reward.ToutiaoRewardVideoAdListener
import cn.callalin.join.priv.core.third.toutiao.startup.ToutiaoCSJSplashAdListener

abstract class ToutiaoPlugin : ThirdPlugin() {
    abstract fun asToutiaoTTNativeAd(third: Any): ToutiaoTTNativeAd?
    abstract fun asToutiaoTTFeedAd(third: Any): ToutiaoTTFeedAd?
    abstract fun loadBannerExpressAd(context: Context, appId: String, slotId: String, token: String?, width: Int, height: Int, l: ToutiaoNativeExpressAdListener)
    abstract fun loadNativeAd(context: Context, appId: String, slotId: String, token: String?, width: Int, height: Int, adLoadSeq: Int, primeRit: String?, l: ToutiaoNativeAdListener)
    abstract fun loadFullScreenVideoAd(appId: String, codeId: String, context: Activity, respectTypeIndex: Int, bidToken: String?, adLoadSeq: Int, primeRit: String?, l: ToutiaoFullScreenVideoAdListener)
    abstract fun loadFeedAd(context: Context, appId: String, slotId: String, token: String?, width: Int, height: Int, adLoadSeq: Int, primeRit: String?, l: ToutiaoFeedAdListener)
    abstract fun loadNativeExpressAd(context: Context, appId: String, slotId: String, token: String?, width: Int, height: Int, adLoadSeq: Int, primeRit: String?, l: ToutiaoNativeExpressAdListener)
    abstract fun loadRewardVideoAd(context: Context, screenOrientation: String?, slotId: String, bidToken: String?, adLoadSeq: Int, primeRit: String?, appId: String, l: ToutiaoRewardVideoAdListener)
    abstract fun loadSplashAd(context: Context, appId: String, slotId: String, token: String?, width: Int, height: Int, adLoadSeq: Int, primeRit: String?, timeoutMs: Int, l: ToutiaoCSJSplashAdListener)
    abstract fun getToken(context: Context, slotId: String, isStartUp: Boolean, isExpress: Boolean, adSlotType: Int): String?
}
