/*
 * Wraps a Tencent SDK reward video ad and forwards the validity, ecpm level, load and show calls
 * to real. destroy only clears the download-confirm and negative-feedback listeners inside
 * runCatching, so a failing setter is swallowed.
 */
package cn.callalin.join.priv.tencent

import cn.callalin.join.priv.core.third.tencent.reward.TcRewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoAD

internal class TcRewardVideoADImpl(val real: RewardVideoAD) : TcRewardVideoAD {

    override fun isValid(): Boolean {
        return real.isValid
    }

    override fun getEcpmLevel(): String? {
        return real.ecpmLevel
    }

    override fun loadAD() {
        real.loadAD()
    }

    override fun getRealData(): Any {
        return real
    }

    override fun showAD() {
        real.showAD()
    }

    override fun destroy() {
        runCatching {
            real.setDownloadConfirmListener(null)
            real.setNegativeFeedbackListener(null)
        }
    }
}
