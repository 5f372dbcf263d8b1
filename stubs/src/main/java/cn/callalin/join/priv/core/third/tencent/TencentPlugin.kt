// Stand-in for the host mediation SDK's TencentPlugin: what the host asks of the Tencent plug-in.
package cn.callalin.join.priv.core.third.tencent

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import cn.callalin.join.priv.core.third.ThirdPlugin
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

abstract class TencentPlugin : ThirdPlugin() {
    abstract fun isNativeAdContainer(child: View?): Boolean
    abstract fun newNativeAdContainer(context: Context): ViewGroup
    abstract fun setExtraUserData(data: HashMap<String, String>)
    abstract fun getToken(): String?
    abstract fun loadNativeUnifiedADData(context: Application, posId: String, listener: TcNativeADUnifiedListener, token: String?)
    abstract fun asTcNativeUnifiedADData(data: Any): TcNativeUnifiedADData?
    abstract fun asTcUnifiedInterstitialAD(third: Any): TcUnifiedInterstitialAD?
    abstract fun asTcRewardVideoAD(third: Any): TcRewardVideoAD?
    abstract fun asTcUnifiedBannerView(data: Any): TcUnifiedBannerView?
    abstract fun newTcUnifiedBannerView(context: Activity, posId: String, l: TcUnifiedBannerADListener): TcUnifiedBannerView
    abstract fun loadUnifiedInterstitialAD(context: Activity, posId: String, listener: TcUnifiedInterstitialADListener, token: String?): TcUnifiedInterstitialAD
    abstract fun newTcRewardVideoAD(context: Context, posId: String, token: String?, l: TcRewardVideoADListener?): TcRewardVideoAD
    abstract fun asTcSplashAD(third: Any): TcSplashAD?
    abstract fun fetchSplashAdOnly(ac: Activity, pos: String, timeOut: Int, token: String?, l: TcSplashADListener): TcSplashAD
}
