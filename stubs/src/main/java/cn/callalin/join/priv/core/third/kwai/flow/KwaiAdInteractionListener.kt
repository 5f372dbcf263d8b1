// Stand-in for the host mediation SDK's native KwaiAdInteractionListener: a native ad's events.
package cn.callalin.join.priv.core.third.kwai.flow

import android.content.DialogInterface
import android.view.View

interface KwaiAdInteractionListener {
    fun onAdClicked(view: View?, ad: KwaiKsNativeAd)

    fun onAdShow()

    /** True when the host shows the download dialog itself. */
    fun handleDownloadDialog(onClickListener: DialogInterface.OnClickListener?): Boolean

    fun onDownloadTipsDialogShow()

    fun onDownloadTipsDialogDismiss()
}
