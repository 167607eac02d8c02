// Stands in for R8-named view-tree helpers: a walk over a ViewGroup's descendants with a visitor.
package M0

import android.view.View
import android.view.ViewGroup

/** A visitor, at most [b] levels deep; [c] the views it saw. */
class a_2(kind: Int, @JvmField val b: Int) {
    @JvmField val c = ArrayList<View>()
}

object k_2 {
    @JvmStatic
    fun g(group: ViewGroup, visitor: a_2) = walk(group, visitor, 1)

    private fun walk(group: ViewGroup, visitor: a_2, depth: Int) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            visitor.c.add(child)
            if (child is ViewGroup && depth < visitor.b) walk(child, visitor, depth + 1)
        }
    }
}
