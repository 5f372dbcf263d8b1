// Stand-in for the host mediation SDK's common plug-in base: the host sets ctx, then calls init().
package cn.callalin.join.priv.core.third

abstract class ThirdPlugin {
    lateinit var ctx: InitContext

    abstract fun init()

    /** The host calls this after it changed ctx.personalized or ctx.programmatic. */
    abstract fun onIndividualChanged()

    abstract fun getSdkVersion(): String

    abstract fun getPluginInterfaceType(): Class<*>
}
