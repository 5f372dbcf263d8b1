/*
 * Exposes an already-built SDK SplashAd through BaiduSplashAd, delegating every call straight to
 * real with no state or checks of its own.
 */
package cn.callalin.join.priv.baidu

import android.view.ViewGroup
import cn.callalin.join.priv.core.third.baidu.startup.BaiduSplashAd
import com.baidu.mobads.sdk.api.SplashAd

internal class BaiduSplashAdImpl(val real: SplashAd) : BaiduSplashAd {

    override fun getRealData(): Any {
        return real
    }

    override fun biddingToken(): String? {
        return real.biddingToken
    }

    override fun loadBiddingAd(token: String) {
        real.loadBiddingAd(token)
    }

    override fun load() {
        real.load()
    }

    override fun ecpmLevel(): String? {
        return real.ecpmLevel
    }

    override fun destroy() {
        real.destroy()
    }

    override fun show(container: ViewGroup) {
        real.show(container)
    }

}
