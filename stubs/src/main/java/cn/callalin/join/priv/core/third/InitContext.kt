// Stand-in for the host mediation SDK's InitContext: what the host hands a plug-in before init().
package cn.callalin.join.priv.core.third

import android.content.Context
import java.util.function.Consumer

class InitContext(
    val context: Context,
    val appId: String?,
    var personalized: Boolean,
    var programmatic: Boolean,
    val debug: Boolean,
    val logger: Consumer<String>,
    val privacyProvider: PrivacyProvider
) {
    private val density get() = context.resources.displayMetrics.density

    fun dip2px(dp: Float): Int = (dp * density + 0.5f).toInt()

    fun px2dip(px: Float): Int = (px / density + 0.5f).toInt()
}
