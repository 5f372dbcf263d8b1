/*
 * Wraps a Tencent SDK banner view, forwarding ecpm, refresh interval, loading and destroy to real.
 * getRealView returns the banner itself, which is a View, so it can be added to layouts.
 */
package cn.callalin.join.priv.tencent

import android.view.View
import cn.callalin.join.priv.core.third.tencent.banner.TcUnifiedBannerView
import com.qq.e.ads.banner2.UnifiedBannerView

internal class TcUnifiedBannerViewImpl(val real: UnifiedBannerView) : TcUnifiedBannerView {

    override fun getEcpm(): Int {
        return real.ecpm
    }

    override fun setRefresh(refresh: Int) {
        real.setRefresh(refresh)
    }

    override fun loadAD() {
        real.loadAD()
    }

    override fun destroy() {
        real.destroy()
    }

    override fun getRealView(): View {
        return real
    }
}
