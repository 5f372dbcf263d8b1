// Stand-in for the host mediation SDK's BaiduPlugin: what the host asks of the Baidu plug-in.
package cn.callalin.join.priv.core.third.baidu

import android.content.Context
import cn.callalin.join.priv.core.third.ThirdPlugin
import cn.callalin.join.priv.core.third.baidu.dialog.BaiduExpressInterstitialAd
import cn.callalin.join.priv.core.third.baidu.flow.BaiduNativeManager
import cn.callalin.join.priv.core.third.baidu.flow.BaiduXAdNativeResponse
import cn.callalin.join.priv.core.third.baidu.reward.BaiduRewardVideoAd
import cn.callalin.join.priv.core.third.baidu.reward.BaiduRewardVideoAdListener
import cn.callalin.join.priv.core.third.baidu.startup.BaiduSplashAd
import cn.callalin.join.priv.core.third.baidu.startup.BaiduSplashInteractionListener

abstract class BaiduPlugin : ThirdPlugin() {
    abstract fun newBaiduSplashAd(context: Context, slotId: String, ext: Map<String, String>?, l: BaiduSplashInteractionListener): BaiduSplashAd

    abstract fun asBaiduSplashAd(any: Any): BaiduSplashAd?

    abstract fun newBaiduRewardVideoAd(context: Context, slotId: String, l: BaiduRewardVideoAdListener): BaiduRewardVideoAd

    abstract fun newBaiduNativeManager(context: Context, thirdSlotId: String): BaiduNativeManager

    abstract fun asBaiduXAdNativeResponse(any: Any): BaiduXAdNativeResponse?

    abstract fun newBaiduExpressInterstitialAd(context: Context, thirdSlotId: String, ext: MutableMap<String, String>?): BaiduExpressInterstitialAd
}
