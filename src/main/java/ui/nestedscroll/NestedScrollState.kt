/*
 * Holds a nested-scroll node and coroutine scope, and forwards pre-fling and post-fling calls to a
 * node looked up from the stored one.
 */
package ui.nestedscroll

import J0.n_2
import kotlinx.coroutines.CoroutineScope

class NestedScrollState {
    var node: NestedScrollNode? = null
    var scope: CoroutineScope? = null

    /**
     * Can be replaced; scrollScope throws IllegalStateException through error whenever this
     * provider returns null.
     */
    var scopeProvider: () -> CoroutineScope? = { scope }

    val scrollScope: CoroutineScope
        get() = scopeProvider() ?: error(
            "in order to access nested coroutine scope you need to " +
                    "attach dispatcher to the `Modifier.nestedScroll` first.",
        )

    /** Passes the fling to the node found from the attached [node]; 0 when there is none. */
    suspend fun onPreFling(available: n_2): n_2 {
        // Only an attached node is used; a null or detached node, or a null lookup, returns
        // n_2(0L).
        val target = node?.takeIf { it.isAttached }?.let { q0.f.k(it) as NestedScrollNode? }
        return target?.onPreFling(available) ?: n_2(0L)
    }

    suspend fun onPostFling(
        consumed: n_2,
        available: n_2,
    ): n_2 {
        // Same lookup and fallback as onPreFling.
        val target = node?.takeIf { it.isAttached }?.let { q0.f.k(it) as NestedScrollNode? }
        return target?.onPostFling(consumed, available) ?: n_2(0L)
    }
}
