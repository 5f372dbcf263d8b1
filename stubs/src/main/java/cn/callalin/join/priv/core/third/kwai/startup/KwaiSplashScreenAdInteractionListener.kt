// Stand-in for the host mediation SDK's KwaiSplashScreenAdInteractionListener: a splash view's events.
package cn.callalin.join.priv.core.third.kwai.startup

interface KwaiSplashScreenAdInteractionListener {
    fun onAdClicked()

    fun onAdShowError(errorCode: Int, errorMsg: String?)

    fun onAdShowEnd()

    fun onAdShowStart()

    fun onSkippedAd()

    fun onDownloadTipsDialogShow()

    fun onDownloadTipsDialogDismiss()

    fun onDownloadTipsDialogCancel()
}
