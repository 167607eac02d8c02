// Stands in for the nav types compose-destinations uses: [l] NavType.BoolType, [m] NavType.StringType.
package C3

import androidx.navigation.NavType

class a_2 {
    companion object {
        @JvmField val l: NavType<*> = NavType.BoolType
        @JvmField val m: NavType<*> = NavType.StringType
    }
}
