// Stand-in for the host mediation SDK's PrivacyProvider: the host app's answers on privacy data.
package cn.callalin.join.priv.core.third

import android.location.Location

interface PrivacyProvider {
    val appName: String?
    val androidId: String?
    val oaid: String?
    val location: Location?
}
