// Stands in for compose foundation gestures (Orientation, DragEvent, DragGestureNode, ScrollingLogic) under R8 names.
package s

import kotlinx.coroutines.channels.Channel

/** Orientation. */
enum class K_2 { Vertical, Horizontal }

/** DragEvent. */
open class h_2

/** DragEvent.DragDelta; [a] the packed Offset. */
class r_2(@JvmField val a: Long) : h_2()

/** DragEvent.DragStopped; [a] the packed Velocity. */
class t_2(@JvmField val a: Long) : h_2()

/** The drag events channel: [n] and [p] are trySend. */
class c_2 {
    @JvmField val a = Channel<h_2>(Channel.UNLIMITED)

    fun n(event: h_2): Boolean = a.trySend(event).isSuccess

    fun p(event: h_2): Boolean = a.trySend(event).isSuccess
}

/** DragGestureNode; [E] its channel while attached. */
open class f0_2 {
    @JvmField var E: c_2? = null
}

/** ScrollableState: [a] canScrollForward, [c] canScrollBackward. */
interface l0_2 {
    fun a(): Boolean
    fun c(): Boolean
}

/** ScrollScope: [a] is scrollBy(pixels) and returns what was consumed. */
fun interface m0_2 {
    fun a(pixels: Float): Float
}

/** OverscrollEffect: [c] is applyToScroll(delta, source, performScroll). */
fun interface e0_2 {
    fun c(delta: Long, source: Int, performScroll: (Long) -> Long): Long
}

/** ScrollingLogic: [a] state, [b] overscroll, [d] orientation, [g] latest source, [h] scope, [j] performScrollForOverscroll. */
class n0(@JvmField val a: l0_2, @JvmField val b: e0_2?, @JvmField val d: K_2, @JvmField val h: m0_2) {
    @JvmField var g = 0
    @JvmField val j: (Long) -> Long = { delta -> n0.a(this, h, delta, g) }

    companion object {
        /** performScroll: scrolls by the delta along the orientation and returns the consumed Offset. */
        @JvmStatic
        fun a(logic: n0, scope: m0_2, delta: Long, source: Int): Long {
            val horizontal = logic.d == K_2.Horizontal
            val consumed = scope.a(if (horizontal) X.c_2.d(delta) else X.c_2.e(delta))
            return if (horizontal) a.a_2.a(consumed, 0f) else a.a_2.a(0f, consumed)
        }
    }
}

/** ScrollingLogic's NestedScrollScope; [a] its logic. */
class k0_2(@JvmField val a: n0)

/** A delta accumulated between frames; [e] the amount. */
class z0_2 {
    @JvmField var e = 0f
}
