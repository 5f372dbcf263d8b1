// Stand-in for the host mediation SDK's AdLogBuilder: writes one log line under a tag.
package cn.callalin.android.sdk.priv.logger

import android.util.Log

class AdLogBuilder private constructor(private val tag: String) {
    private var error = false

    fun setErrorType(): AdLogBuilder = apply { error = true }

    fun log(msg: String) {
        if (error) Log.e(tag, msg) else Log.i(tag, msg)
    }

    companion object {
        @JvmStatic
        fun create(tag: String) = AdLogBuilder(tag)
    }
}
