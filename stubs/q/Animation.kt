// Stands in for Compose animation-core: InfiniteTransition with a tween that repeats, Transition pieces, and R8-merged effect results.
package q

import F.e0_2
import F.r_2
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import runtime.DisposableEffectResult
import runtime.StateImpl

/** A list with [b] = add (MutableVector). */
class Vec : ArrayList<Any?>() {
    fun b(item: Any?) = add(item)
}

/** TweenSpec(durationMillis, easing, mask): a null easing is FastOutSlowIn. */
class f0_2(@JvmField val durationMillis: Int, easing: Any?, mask: Int) {
    /** FastOutSlowInEasing, cubic-bezier(0.4, 0, 0.2, 1). */
    fun ease(fraction: Float): Float {
        fun bez(a: Float, b: Float, t: Float) = 3 * a * (1 - t) * (1 - t) * t + 3 * b * (1 - t) * t * t + t * t * t
        var lo = 0f
        var hi = 1f
        repeat(30) {
            val mid = (lo + hi) / 2
            if (bez(0.4f, 0.2f, mid) < fraction) lo = mid else hi = mid
        }
        return bez(0f, 1f, (lo + hi) / 2)
    }
}

/** InfiniteRepeatableSpec(animation, repeatMode, initialStartOffset): repeatMode 2 is Reverse. */
class C_2(@JvmField val animation: f0_2, @JvmField val repeatMode: Int, @JvmField val initialStartOffset: Int) {
    /** The eased fraction at [playTime] ms. */
    fun fraction(playTime: Long): Float {
        val d = animation.durationMillis.toLong().coerceAtLeast(1)
        val t = (playTime - initialStartOffset).coerceAtLeast(0)
        val iteration = t / d
        var f = (t % d).toFloat() / d
        if (repeatMode == 2 && iteration % 2 == 1L) f = 1 - f
        return animation.ease(f)
    }
    override fun equals(other: Any?) = other is C_2 && other.animation.durationMillis == animation.durationMillis &&
        other.repeatMode == repeatMode && other.initialStartOffset == initialStartOffset
    override fun hashCode() = animation.durationMillis * 31 + repeatMode
}

/** An animated value as a state: reading [value] in composition subscribes the reader. */
class AnimatedValue(initial: Any?) {
    private val state = StateImpl(initial)
    val value: Any? get() = state.getValue()
    fun set(v: Any?) = state.setValue(v)
}

/** InfiniteTransition: [a] its animations, [b] whether they need a refresh; [a] (the function) runs the frames. */
class G_2 {
    @JvmField val a = Vec()
    @JvmField val b: e0_2<Boolean> = StateImpl(false)
    private var start = -1L

    /** run(): while composed, a frame every 16 ms moves each animation to the play time. */
    fun a(changed: Int, composer: r_2) {
        F.d_2.e(composer, this) {
            while (true) {
                frame(SystemClock.uptimeMillis())
                delay(16)
            }
        }
    }

    fun frame(now: Long) {
        if (start < 0) start = now
        a.toList().forEach { (it as D_2).onPlayTime(now - start) }
        b.setValue(false)
    }
}

/** TransitionAnimationState: [o] is the animated value. */
class D_2(@JvmField val transition: G_2, initial: Float, target: Float, spec: C_2) {
    @JvmField val o = AnimatedValue(initial)
    private var initial = initial
    private var target = target
    private var spec = spec

    /** updateValues: a new start, end or spec takes effect at the next frame. */
    fun update(initial: Float, target: Float, spec: C_2) {
        if (initial == this.initial && target == this.target && spec == this.spec) return
        this.initial = initial
        this.target = target
        this.spec = spec
        transition.b.setValue(true)
    }

    fun onPlayTime(playTime: Long) {
        o.set(initial + (target - initial) * spec.fraction(playTime))
    }
}

/** TwoWayConverter: [b] converts from the vector form. */
class g0_2(@JvmField val b: Fn)

/** An R8 Function1 with [n] = invoke. */
class Fn(private val f: (Any?) -> Any?) {
    fun n(v: Any?): Any? = f(v)
}

/** Float.VectorConverter. */
object h0_2 {
    @JvmField val a = g0_2(Fn { it })
}

/** AnimationScope: [e] the value, [f] the velocity. */
class j_2(@JvmField val e: e0_2<Any?>, @JvmField val f: Any?)

/** A child animation of a Transition. */
class Y_2

/** Transition: [g] its animations, [playTimeMillis] how far it has played. */
class c0_2 {
    @JvmField val g: MutableList<Any?> = ArrayList()
    @JvmField var playTimeMillis = 0L
    private var start = -1L

    fun frame(now: Long) {
        if (start < 0) start = now
        playTimeMillis = now - start
    }
}

/** Transition.animateTo's frame loop, as a suspend block: while its scope is active, a frame every 16 ms moves the play time. */
class a0_2(private val transition: c0_2, completion: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            transition.frame(SystemClock.uptimeMillis())
            delay(16)
        }
    }
}

/** A DisposableEffectResult that does nothing. */
class b0_2 : DisposableEffectResult {
    override fun dispose() {}
}

/** R8-merged DisposableEffectResults: 0 removes an animation, 1 a transition child, 2/3 unregister callbacks, 4 releases insets. */
class H_2(private val owner: Any?, private val kind: Int, private val item: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> (owner as G_2).a.remove(item)
            1 -> (owner as c0_2).g.remove(item)
            2, 3 -> (owner as android.content.Context).applicationContext.unregisterComponentCallbacks(item as android.content.ComponentCallbacks)
            else -> (owner as u.N_2).let { it.s-- ; if (it.s == 0) (item as android.view.View).removeOnAttachStateChangeListener(it.t) }
        }
    }
}
