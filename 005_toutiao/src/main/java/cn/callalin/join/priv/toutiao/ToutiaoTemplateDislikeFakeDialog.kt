package cn.callalin.join.priv.toutiao

import android.content.Context

import com.bytedance.sdk.openadsdk.TTDislikeDialog

/**
 * The dislike dialog handed to the SDK: when the SDK shows it, it runs onDislike instead of
 * showing any choices.
 */
internal class ToutiaoTemplateDislikeFakeDialog(
    context: Context,
    private val onDislike: () -> Unit
) : TTDislikeDialog(context) {

    override fun show() = onDislike()
}
