// Stands in for androidx.navigation's NamedNavArgument and navArgument().
package androidx.navigation

class NamedNavArgument(val name: String, val type: NavType<*>, val isNullable: Boolean) {
    override fun toString() = "NamedNavArgument($name: ${type.name})"
}

fun navArgument(name: String, builder: (NavArgumentBuilder) -> Unit): NamedNavArgument {
    val b = NavArgumentBuilder().apply(builder)
    return NamedNavArgument(name, b.type, b.nullable)
}
