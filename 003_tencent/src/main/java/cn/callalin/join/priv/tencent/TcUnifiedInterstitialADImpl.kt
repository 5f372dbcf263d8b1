/*
 * Wraps a Tencent SDK interstitial ad, forwarding show, close and ecpm level to real. destroy
 * clears four listeners before it destroys the SDK object. getDialog searches the SDK object by
 * reflection for a Dialog, trying the built-in paths first and then any caller-supplied ones.
 */
package cn.callalin.join.priv.tencent

import android.app.Activity
import android.app.Dialog
import cn.callalin.android.sdk.priv.logger.AdLogBuilder
import cn.callalin.join.priv.core.common.utils.Reflector
import cn.callalin.join.priv.core.third.tencent.dialog.TcUnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD

internal class TcUnifiedInterstitialADImpl(val real: UnifiedInterstitialAD) : TcUnifiedInterstitialAD {

    override fun getEcpmLevel(): String? {
        return real.ecpmLevel
    }

    override fun getRealData(): Any {
        return real
    }

    override fun show(ac: Activity) {
        real.show(ac)
    }

    override fun destroy() {
        runCatching {
            real.setMediaListener(null)
            real.setRewardListener(null)
            real.setDownloadConfirmListener(null)
            real.setNegativeFeedbackListener(null)
        }
        real.destroy()
    }

    override fun close() {
        return real.close()
    }

    override fun getDialog(parseRule: List<String>?): Dialog? {
        // Reflection paths inside the SDK object that may hold the interstitial dialog
        var rule = mutableListOf(
                    "a/a/b/x/o",
                    "a/a/b/y/o",
                    "a/a/b/A/o",
                    "a/a/b/w/o"
                )
        // Extra rules go after the defaults, and duplicates are removed with the first occurrence
        // kept, so adding ["a/a/b/y/o", "z"] yields the four defaults and then "z".
        parseRule?.let {
            rule.addAll(it)
            rule = rule.distinct().toMutableList()
        }

        // Paths are tried in order, and the first one that resolves to a Dialog is logged and
        // returned; a thrown lookup or a non-Dialog value moves on to the next path.
        for (name in rule) {
            runCatching { Reflector.optObjectNoBasic(real, name) as? Dialog }
                .getOrNull()
                ?.let { dialog ->
                    AdLogBuilder.create("attached").setErrorType()
                        .log("dialog found by:$name")
                    return dialog
                }
        }
        return null
    }
}
