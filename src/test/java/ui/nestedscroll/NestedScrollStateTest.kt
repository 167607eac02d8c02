/*
 * Checks that NestedScrollState passes flings to its node's parent only while a node is set and
 * attached. Otherwise it answers with a zero vector.
 */
package ui.nestedscroll

import J0.n_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test

class NestedScrollStateTest {
    /**
     * Packs x's float bits into the high 32 bits and y's into the low 32. The mask stops the sign
     * extension of a negative y from overwriting x.
     */
    private fun v(x: Float, y: Float) = n_2((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))

    /** Takes half of what is offered before the fling and all that is left after it. */
    private val half = object : NestedScrollConnection {
        override suspend fun onPreFling(available: n_2) = v(n_2.b(available.packed) / 2, n_2.c(available.packed) / 2)
        override suspend fun onPostFling(consumed: n_2, available: n_2) = available
    }

    @Test
    fun flingsGoToTheParentNodeOnlyWhileAttached() = runBlocking {
        val state = NestedScrollState()
        // With no node set, the state answers zero and scrollScope throws.
        assertEquals(n_2(0L), state.onPreFling(v(100f, 50f)))
        assertThrows(IllegalStateException::class.java) { state.scrollScope }

        val parent = NestedScrollNode(half)
        val child = NestedScrollNode(object : NestedScrollConnection {}, parent)
        state.node = child
        state.scope = CoroutineScope(Dispatchers.Unconfined)
        child.isAttached = true
        parent.isAttached = true
        assertSame(state.scope, state.scrollScope)
        // The child's connection overrides nothing and the parent takes half, so an offer of 100,
        // 50 gives back 50, 25.
        assertEquals(v(50f, 25f), state.onPreFling(v(100f, 50f)))
        assertEquals(v(30f, 0f), state.onPostFling(v(70f, 0f), v(30f, 0f)))

        child.isAttached = false
        // Detaching only the child is enough to cut the chain.
        assertEquals(n_2(0L), state.onPreFling(v(100f, 50f)))
    }
}
