// Stands in for androidx.navigation's NamedNavArgument and navArgument().
package androidx.navigation

class NamedNavArgument(val name: String, val type: NavType<*>)

fun navArgument(name: String, builder: (NavArgumentBuilder) -> Unit): NamedNavArgument {
    return NamedNavArgument(name, NavArgumentBuilder().apply(builder).type)
}
