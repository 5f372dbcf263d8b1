// Stand-in for the host mediation SDK's KwaiKsSplashScreenAd: a Kwai splash ad as the host sees it.
package cn.callalin.join.priv.core.third.kwai.startup

import android.app.Activity
import android.view.View

interface KwaiKsSplashScreenAd {
    val ecpm: Int
    val realData: Any

    fun getView(activity: Activity?, listener: KwaiSplashScreenAdInteractionListener): View
}
