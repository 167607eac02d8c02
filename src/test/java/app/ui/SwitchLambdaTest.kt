/*
 * Exercises SwitchLambda, whose invoke branches on the integer kind given at construction. Most
 * checks build it with a captured object, a kind and an argument, then invoke it with one more
 * value and inspect the captured object afterwards. Kinds that return a DisposableEffectResult are
 * disposed within the test to show their registration is undone. The one- and three-argument
 * constructors without a kind are used for view-binding and event callbacks.
 */
package app.ui

import android.content.res.Configuration
import android.os.CancellationSignal
import android.view.Choreographer
import android.view.View
import android.widget.FrameLayout
import dranerix.kshdriver.ir.R
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.o_2
import androidx.lifecycle.t_2
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import runtime.DisposableEffectResult
import runtime.StateImpl

@RunWith(RobolectricTestRunner::class)
class SwitchLambdaTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * When a test passes no invoke argument, null is passed.
     */
    private fun run(captured: Any?, kind: Int, argument: Any?, it: Any? = null) = SwitchLambda(captured, kind, argument).invoke(it)
    /**
     * owner hands out its own Lifecycle, so the tests can move its state directly through lc.
     */
    private val owner = object : t_2 { val lc = Lifecycle(this); override fun f() = lc }

    @Test
    fun cancellationsAndRemovalsUnderLocks() {
        val signal = CancellationSignal(); val job = SupervisorJob()
        run(signal, 0, job)
        // Kind 0 cancels both the captured signal and the job passed as argument.
        assertTrue(signal.isCanceled && job.isCancelled)
        val clock = F.h_2(); val awaiter = F.g_2()
        // q is set to 1 with the awaiter in o, so the next assertion shows kind 2 bringing q from
        // 1 to 0.
        clock.o.add(awaiter); clock.q.set(1)
        run(clock, 2, awaiter)
        assertEquals(0, clock.q.get())
        val dispatcher = r0.P_2(); val frame = Choreographer.FrameCallback {}
        dispatcher.r.add(frame)
        run(dispatcher, 22, frame)
        assertTrue(dispatcher.r.isEmpty())
        val registry = t.i_2(); val entry = t.h_2()
        registry.a.add(entry)
        run(registry, 19, entry)
        assertTrue(registry.a.isEmpty())
    }

    @Test
    fun recomposerShutsDownWithItsCauseAndWritesAreRecorded() {
        val recomposer = F.E0_2(); val failure = RuntimeException("failed"); val cause = IllegalStateException()
        // Kind 4 takes the failure as its argument and the cause as the invoke value. The failure
        // is stored in d, the state becomes ShutDown, and the cause is attached as the failure's
        // only suppressed exception.
        run(recomposer, 4, failure, cause)
        assertSame(failure, recomposer.d)
        assertEquals(F.x0_2.ShutDown, recomposer.r.value)
        assertSame(cause, failure.suppressed.single())
        val writes = ArrayList<Any?>(); val modified = n.B_2()
        // Kind 5 forwards the invoke value to A, and g() of the modified set reads false
        // afterwards.
        run(object : F.x_2 { override fun A(value: Any?) { writes.add(value) } }, 5, modified, "v")
        assertEquals(listOf("v"), writes)
        assertFalse(modified.g())
    }

    @Test
    fun bindingIsInflatedTaggedThenReadBackAndBound() {
        // Invoking with a context inflates a view and stores the binding under view_binding_tag,
        // with the binding's a pointing back at the root.
        val root = SwitchLambda(null as q1.e_2?).invoke(ctx) as View
        val binding = root.getTag(R.id.view_binding_tag) as e4.a_2
        assertSame(root, binding.a)
        val bound = ArrayList<Any?>()
        // With null as the second argument, the binding is read back from the root's tag and
        // handed to the callback.
        SwitchLambda({ b: Any? -> bound.add(b) }, null, ctx).invoke(root)
        assertEquals(listOf(binding), bound)
        // A non-null second argument makes the same call throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { SwitchLambda({ _: Any? -> }, q1.e_2(ctx), ctx).invoke(root) }
    }

    @Test
    fun lifecycleObserversAndComponentCallbacks() {
        owner.lc.moveTo(o_2.RESUMED)
        val states = ArrayList<o_2>()
        // The lifecycle is already RESUMED when kind 12 registers, and that state is reported at
        // once. STARTED follows, but CREATED arrives after dispose and is not seen.
        val result = run(owner, 12, W1.l_2 { _, state -> states.add(state) }) as DisposableEffectResult
        owner.lc.moveTo(o_2.STARTED)
        result.dispose()
        owner.lc.moveTo(o_2.CREATED)
        assertEquals(listOf(o_2.RESUMED, o_2.STARTED), states)

        val host = r0.V0(runtime.Composition(ctx)); var composed = 0
        val content = { _: Any?, _: Any? -> composed++ }
        run(host, 24, content, r0.k_2(owner))
        // Both runs invoke the content, so the count reaches 2.
        run(host, 24, content, r0.k_2(owner))
        assertEquals(2, composed)

        val cache = hashMapOf<Any?, Any?>(1 to "icon")
        // Kind 20 registers on the application. A configuration change empties the cache until
        // dispose, after which the refilled entry stays.
        val unregister = run(ctx, 20, r0.L_2(cache)) as DisposableEffectResult
        ctx.onConfigurationChanged(Configuration())
        assertTrue(cache.isEmpty())
        unregister.dispose(); cache[1] = "icon"
        ctx.onConfigurationChanged(Configuration())
        assertEquals(1, cache.size)
    }

    @Test
    fun statesFlagsAndEvents() {
        val message = StateImpl(""); val flag = StateImpl(false)
        // Kind 13 writes the invoke value into message and sets flag to true.
        run(message, 13, flag, "hello")
        assertEquals("hello", message.getValue()); assertTrue(flag.getValue())
        run(ctx, 14, flag)
        assertFalse(flag.getValue())
        val seen = ArrayList<Any?>()
        // The callback receives the state's value 1f followed by 2f.
        SwitchLambda(o4.i_2 { v, vel -> seen.addAll(listOf(v, vel)) }).invoke(q.j_2(StateImpl(1f), 2f))
        assertEquals(listOf(1f, 2f), seen)
        val config = o0.H_2(); val key = o0.I_2("k")
        run(key, 9, Y.o_2("y"), config)
        // The value from kind 10's argument is what the config holds for the key after both runs.
        run(key, 10, Y.L_2("O"), config)
        assertEquals("O", config.values[key])
        val channel = s.c_2(); val event = s.h_2()
        // Kind 25 sends the event into the channel's a, where tryReceive finds it.
        run(k0.f(channel), 25, event)
        assertSame(event, channel.a.tryReceive().getOrNull())
        val drawer = s.z0_2().also { it.e = 3.5f }; val got = ArrayList<Any?>()
        // The first callback sees e's starting 3.5 and raises e by 1. The second run, at 32, is
        // expected to pass 1f.
        run(drawer, 28, { v: Any? -> got.add(v); drawer.e += 1f }, 16L)
        run(drawer, 28, { v: Any? -> got.add(v) }, 32L)
        assertEquals(listOf(3.5f, 1f), got)
        // A plain object inside the wrapper matches no when branch of kind 11.
        assertThrows(NoWhenBranchMatchedException::class.java) { run(c4.k_2(Any()), 11, null) }
    }

    @Test
    fun flingVelocityIsClampedAndTrackersReset() {
        val tracker = I2.b_2()
        // Five samples, 10 ms and 100 px apart, from 0 to 400 px. Only the first has false as its
        // last flag.
        for (i in 0..4) b5.A_2.c(tracker, k0.m_2(i * 10L, a.a_2.a(i * 100f, 0f), true, i > 0))
        val node = s.f0_2().also { it.E = s.c_2() }
        // 100 px every 10 ms is 10000 px/s, above Android's maximum fling velocity.
        run(tracker, 26, node, k0.m_2(50L, a.a_2.a(500f, 0f), true, true))
        val stopped = node.E!!.a.tryReceive().getOrNull() as s.t_2
        @Suppress("DEPRECATION")
        assertEquals(android.view.ViewConfiguration.getMaximumFlingVelocity().toFloat(), J0.n_2.b(stopped.a)); assertEquals(0f, J0.n_2.c(stopped.a))
        // After kind 26, every sample slot is null and both counters are zero.
        assertTrue(tracker.b.e.all { it == null } && tracker.b.c == 0 && tracker.a == 0L)
    }

    @Test
    fun scrollFollowsOrientationAndOverscroll() {
        val scrolled = ArrayList<Float>()
        val state = object : s.l0_2 { var can = false; override fun a() = can; override fun c() = can }
        val overscrolled = ArrayList<Long>()
        // Horizontal orientation keeps only x. The lambda records what overscroll receives and
        // then performs the scroll.
        val logic = s.n0(state, { d, _, perform -> overscrolled.add(d); perform(d) }, s.K_2.Horizontal) { scrolled.add(it); it }
        val drag = SwitchLambda(s.k0_2(logic), 27, logic)
        drag.invoke(s.r_2(a.a_2.a(5f, 7f)))
        // While state reports false, the drag of (5, 7) still scrolls 5 and raises g to 1.
        assertEquals(1, logic.g)
        state.can = true
        drag.invoke(s.r_2(a.a_2.a(4f, 9f)))
        assertEquals(listOf(5f, 4f), scrolled)
        // Once state reports true, the drag of (4, 9) passes through overscroll as (4, 0), so only
        // this drag appears there.
        assertEquals(listOf(a.a_2.a(4f, 0f)), overscrolled)
    }

    @Test
    fun transitionLoopRunsEachFrameUntilItsScopeIsCancelled() {
        val scope = kotlinx.coroutines.CoroutineScope(runtime.MainLooperDispatcher)
        val transition = q.c0_2()
        // Kind 17 launches a loop as a child of the scope's job and returns a handle.
        assertTrue(run(scope, 17, transition) is DisposableEffectResult)
        val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
        looper.idleFor(java.time.Duration.ofMillis(48))
        val loop = scope.coroutineContext[kotlinx.coroutines.Job]!!.children.single()
        // 48 ms of looper time is expected to advance playTimeMillis to at least 32.
        assertTrue(loop.isActive && transition.playTimeMillis >= 32)
        scope.coroutineContext[kotlinx.coroutines.Job]!!.cancel()
        looper.idleFor(java.time.Duration.ofMillis(48))
        // After cancelling, another 48 ms leaves playTimeMillis below 64 and the child cancelled.
        assertTrue(loop.isCancelled && transition.playTimeMillis < 64)
    }

    @Test
    fun insetsAreKeptAndTheListenerIsInstalledOnce() {
        val included = object : u.M_2 {}; val excluded = object : u.M_2 {}; val insets = D.Z_2()
        // Kind 1 stores both objects, by identity, in a record held in insets.a.
        run(insets, 1, included, excluded)
        val stored = insets.a.getValue() as u.r_2
        assertTrue(stored.included === included && stored.excluded === excluded)
        val holder = u.N_2(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {}
        })
        val root = FrameLayout(ctx)
        val release = run(holder, 29, root) as DisposableEffectResult
        run(holder, 29, root)
        // Two runs on the same root leave s at 2, and one dispose brings it back to 1.
        assertEquals(2, holder.s)
        release.dispose()
        assertEquals(1, holder.s)
    }
}
