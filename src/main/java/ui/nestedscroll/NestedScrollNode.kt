package ui.nestedscroll

import J0.n_2

/** NestedScrollConnection: what a node consumes of a fling; nothing by default. */
interface NestedScrollConnection {
    suspend fun onPreFling(available: n_2): n_2 = n_2(0L)

    suspend fun onPostFling(consumed: n_2, available: n_2): n_2 = n_2(0L)
}

/** A nested-scroll node: its own [connection] and its nearest nested-scroll ancestor [parent]. */
class NestedScrollNode(
    val connection: NestedScrollConnection,
    val parent: NestedScrollNode? = null,
) : NestedScrollConnection {
    var isAttached = false

    private val parentNode: NestedScrollNode? get() = parent?.takeIf { isAttached }

    /** The parent takes its share first; this node's connection gets what is left. */
    override suspend fun onPreFling(available: n_2): n_2 {
        val parentConsumed = parentNode?.onPreFling(available)?.packed ?: 0L
        val selfConsumed = connection.onPreFling(n_2(minus(available.packed, parentConsumed))).packed
        return n_2(plus(parentConsumed, selfConsumed))
    }

    /** This node's connection takes its share first; the parent gets the rest. */
    override suspend fun onPostFling(consumed: n_2, available: n_2): n_2 {
        val selfConsumed = connection.onPostFling(consumed, available).packed
        val parentConsumed = parentNode?.onPostFling(n_2(plus(consumed.packed, selfConsumed)), n_2(minus(available.packed, selfConsumed)))?.packed ?: 0L
        return n_2(plus(selfConsumed, parentConsumed))
    }

    private companion object {
        fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        fun plus(a: Long, b: Long) = pack(n_2.b(a) + n_2.b(b), n_2.c(a) + n_2.c(b))
        fun minus(a: Long, b: Long) = pack(n_2.b(a) - n_2.b(b), n_2.c(a) - n_2.c(b))
    }
}
