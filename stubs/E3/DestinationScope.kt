// Stands in for compose-destinations' DestinationScope: [a] the lazily parsed nav args, [d] the NavHostController.
package E3

import androidx.navigation.NavBackStackEntry

class a_2(entry: NavBackStackEntry, @JvmField val d: y1.C_2) {
    @JvmField val a: Lazy<Any?> = lazy { entry.destination.c(entry.arguments) }
}
