// Stand-in for the host mediation SDK's StrongReference: holds its value strongly.
package cn.callalin.android.sdk.priv.ref

class StrongReference<T>(private val value: T) {
    fun get(): T = value
}
