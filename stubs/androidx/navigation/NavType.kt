// Stands in for androidx.navigation's NavType and the nav argument builder.
package androidx.navigation

import android.os.Bundle

/** A nav argument type: how a value is read from a route segment and kept in the Bundle. */
abstract class NavType<T> {
    abstract fun put(bundle: Bundle, key: String, value: T)
    abstract fun get(bundle: Bundle, key: String): T
    abstract fun parseValue(value: String): T
    open fun serializeAsValue(value: T): String = value.toString()

    companion object {
        @JvmField val BoolType: NavType<Boolean> = object : NavType<Boolean>() {
            override fun put(bundle: Bundle, key: String, value: Boolean) = bundle.putBoolean(key, value)
            override fun get(bundle: Bundle, key: String): Boolean = bundle.get(key) as Boolean
            override fun parseValue(value: String): Boolean = when (value) {
                "true" -> true
                "false" -> false
                else -> throw IllegalArgumentException("A boolean NavType only accepts \"true\" or \"false\" values.")
            }
        }

        @JvmField val StringType: NavType<String?> = object : NavType<String?>() {
            override fun put(bundle: Bundle, key: String, value: String?) = bundle.putString(key, value)
            override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)
            override fun parseValue(value: String): String? = if (value == "null") null else value
        }
    }
}

/** NavArgumentBuilder: the settings of one argument. */
class NavArgumentBuilder {
    var type: NavType<*> = NavType.StringType
}
