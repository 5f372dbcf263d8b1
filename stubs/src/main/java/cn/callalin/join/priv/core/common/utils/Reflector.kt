// Stand-in for the host mediation SDK's Reflector: reads fields by name through an object graph.
package cn.callalin.join.priv.core.common.utils

object Reflector {
    /** Follows the "/"-separated field names from target; null where a step is missing. */
    fun optObjectNoBasic(target: Any?, path: String): Any? =
        path.split("/").fold(target) { obj, name -> obj?.let { field(it, name) } }

    private fun field(obj: Any, name: String): Any? {
        var type: Class<*>? = obj.javaClass
        while (type != null) {
            val f = type.declaredFields.firstOrNull { it.name == name }
            if (f != null) return f.apply { isAccessible = true }.get(obj)
            type = type.superclass
        }
        return null
    }
}
