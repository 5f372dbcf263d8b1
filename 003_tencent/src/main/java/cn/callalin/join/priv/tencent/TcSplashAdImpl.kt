/*
 * Wraps a Tencent SDK splash ad, forwarding the ecpm level and showing into a given container to
 * real. destroy clears the download-confirm and reward listeners and swallows any failure.
 */
package cn.callalin.join.priv.tencent

import android.view.ViewGroup
import cn.callalin.join.priv.core.third.tencent.startup.TcSplashAD
import com.qq.e.ads.splash.SplashAD

internal class TcSplashAdImpl(val real: SplashAD) : TcSplashAD {

    override fun getEcpmLevel(): String? {
        return real.ecpmLevel
    }

    override fun showAd(container: ViewGroup) {
        real.showAd(container)
    }

    override fun getRealData(): Any {
        return real
    }

    override fun destroy() {
        runCatching {
            real.setDownloadConfirmListener(null)
            real.setRewardListener(null)
        }
    }
}
