// Stand-in for the host mediation SDK's Toutiao native and express ad types and their listeners.
package cn.callalin.join.priv.core.third.toutiao.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup

interface ToutiaoTTNativeAd {
    fun getRealData(): Any
    fun destroy()
    fun getIcon(): String?
    fun getImageList(): List<String>?
    fun getTitle(): String?
    fun getDescription(): String?
    fun registerViewForInteraction(group: ViewGroup, view: ViewGroup, listener: ToutiaoAdInteractionListener)
}

interface ToutiaoTTNativeExpressAd {
    fun getRealData(): Any
    fun destroy()
    fun getExpressAdView(): View
    fun render()
    fun setExpressInteractionListener(listener: ToutiaoExpressAdInteractionListener)
    fun fakeDislikeDialog(context: Context, close: Runnable)
}

interface ToutiaoNativeAdListener {
    fun onError(code: Int, msg: String?)
    fun onNativeAdLoad(list: List<ToutiaoTTNativeAd>)
}

interface ToutiaoNativeExpressAdListener {
    fun onError(code: Int, msg: String?)
    fun onNativeExpressAdLoad(list: List<ToutiaoTTNativeExpressAd>)
}

interface ToutiaoAdInteractionListener {
    fun onAdClicked()
    fun onAdCreativeClick()
    fun onAdShow()
}

interface ToutiaoExpressAdInteractionListener {
    fun onAdClicked()
    fun onAdShow()
    fun onRenderFail(msg: String?, code: Int)
    fun onRenderSuccess(view: View?, width: Float, height: Float)
}
