// Stands in for androidx.navigation's NavHostController: route matching, argument parsing, back stack.
package y1

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import java.util.WeakHashMap
import runtime.StateImpl

/** The back stack; [e] is its size. */
class BackStack : ArrayList<NavBackStackEntry>() {
    fun e(): Int = size
}

class C_2(context: Context, private val destinations: List<F3.a_2>) {
    @JvmField val g = BackStack()
    private val version = StateImpl(0)
    private var nextId = 1

    init {
        synchronized(registry) { registry[context] = this }
    }

    /** The back stack as the nav host reads it: reading subscribes the reader to changes. */
    fun entries(): List<NavBackStackEntry> {
        version.getValue()
        return g.toList()
    }

    val currentRoute: String? get() = g.lastOrNull()?.route

    /** Finds the destination whose pattern matches [route] and fills a Bundle through its arguments' nav types. */
    fun match(route: String): NavBackStackEntry {
        for (dest in destinations) {
            val names = Regex("\\{([^}]+)\\}").findAll(dest.a()).map { it.groupValues[1] }.toList()
            val pattern = dest.a().split(Regex("\\{[^}]+\\}")).joinToString("([^/]+)") { Regex.escape(it) }
            val m = Regex(pattern).matchEntire(route) ?: continue
            val args = Bundle()
            val types = dest.f().associate { (it as NamedNavArgument).name to it.type }
            names.forEachIndexed { i, name ->
                val type = (types[name] ?: androidx.navigation.NavType.StringType) as androidx.navigation.NavType<Any?>
                type.put(args, name, type.parseValue(Uri.decode(m.groupValues[i + 1])))
            }
            return NavBackStackEntry(nextId++, dest, route, args)
        }
        throw IllegalArgumentException("Navigation destination that matches route $route cannot be found in the navigation graph")
    }

    /** navigate(route) { popUpTo(popUpTo) { inclusive } }. */
    fun navigate(route: String, popUpTo: String? = null, inclusive: Boolean = false) {
        val entry = match(route)
        if (popUpTo != null) {
            val at = g.indexOfLast { it.route == popUpTo || it.destination.a() == popUpTo }
            if (at >= 0) while (g.size > (if (inclusive) at else at + 1)) g.removeAt(g.size - 1)
        }
        g.add(entry)
        changed()
    }

    /** popBackStack. */
    fun l(): Boolean {
        if (g.isEmpty()) return false
        g.removeAt(g.size - 1)
        changed()
        return true
    }

    private fun changed() = version.setValue(nextId++)

    companion object {
        private val registry = WeakHashMap<Context, C_2>()

        /** The nav controller of the nav host composed for [context], as Navigation.findNavController. */
        @JvmStatic
        fun find(context: Context): C_2 = synchronized(registry) { registry[context] }
            ?: throw IllegalStateException("$context does not have a NavController set")
    }
}
