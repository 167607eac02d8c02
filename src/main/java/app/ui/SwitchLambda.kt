/*
 * Packs many unrelated one-argument callbacks into one class: each instance holds two values and
 * an integer kind, and invoke picks a branch by kind, casting captured, argument and the incoming
 * value to the types that branch needs. Several branches undo work, such as cancelling a signal
 * and a job or removing a waiter or frame callback from a list under its lock. Others register
 * listeners or observers and return a q.H_2 built from a small index and the registered value. The
 * secondary constructors fix the kind at 7, 16 or 6, and kinds 6 and 7 share a binding through the
 * R.id.view_binding_tag tag on the root view.
 */
package app.ui

import D.Z_2

import F.E0_2
import F.o0_2
import F.x0_2

import Y.L_2

import android.content.Context
import android.os.CancellationSignal
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import dranerix.kshdriver.ir.R

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import n.B_2

import o0.H_2
import o0.I_2

import q.a0_2
import q.b0_2
import q.c0_2
import q.g0_2
import q.h0_2

import q0.D_2

import r0.A0_2
import r0.P_2
import r0.U0_2
import r0.V0

import s.K_2
import s.f0_2
import s.k0_2
import s.n0
import s.z0_2

import u.M_2
import u.N_2


import y1.C_2

// One-argument callback; [kind] selects which of the bundled behaviours runs.
class SwitchLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 7 with the fragment as argument: the update function later receives the binding that
     * kind 6 stored on the root view.
     */
    constructor(update: (Any?) -> Any?, fragment: q1.e_2?, context: Context) : this(update, 7, fragment)

    /**
     * Kind 16 with h0_2.a as argument, which must be castable to g0_2 when invoke runs.
     */
    constructor(onValue: o4.i_2) : this(onValue, 16, h0_2.a)

    /**
     * Kind 6 with n4.b_2.t as the inflate function, which is called with an inflater, a parent and
     * false and must return an e4.a_2.
     */
    constructor(fragment: q1.e_2?) : this(fragment, 6, n4.b_2.t)

    override fun invoke(it: Any?): Any? {
        // Each branch casts with as, so a wrong type for captured, argument or it raises
        // ClassCastException. Branches ending in Unit return Unit, and the others return their
        // last expression.
        return when (kind) {
            // Cancels the optional signal first and then the job; a null captured skips only the
            // signal.
            0 -> {
                (captured as CancellationSignal?)?.cancel()
                (argument as Job).cancel(null)
                Unit
            }
            // Writes into captured's a the value u.r_2 builds from the stored value and the
            // incoming one.
            1 -> {
                (captured as Z_2).a.setValue(u.r_2(argument as M_2, it as M_2))
                Unit
            }
            2 -> {
                val collector = captured as F.h_2
                val sync = collector.m
                val familySet = argument as F.g_2
                // The removal and the empty check share the lock collector.m, so no add can slip
                // in between them. q is reset to 0 only when the last set is gone: removing one of
                // two sets leaves q unchanged.
                synchronized(sync) {
                    collector.o.remove(familySet)
                    if (collector.o.isEmpty()) collector.q.set(0)
                }
                Unit
            }
            3 -> {
                val queue = captured as B1.k_2
                val waiter = argument as CancellableContinuation<*>
                // Removes the waiter under queue.b; a waiter that is not in the list leaves it
                // unchanged.
                synchronized(queue.b) { (queue.c as MutableList<Any?>).remove(waiter) }
                Unit
            }
            4 -> {
                val cause = it as Throwable?
                val channel = captured as E0_2
                val capturedFailure = argument as Throwable?
                synchronized(channel.b) {
                    // A cause that is not a CancellationException is attached as suppressed to the
                    // captured failure, so both are kept. If either value is null, or the cause is
                    // a cancellation, nothing is added.
                    if (capturedFailure != null && cause != null && (cause !is CancellationException)) capturedFailure.addSuppressed(cause)
                    // The captured failure, even null, is stored before the state moves to
                    // ShutDown, and both steps happen inside the lock.
                    channel.d = capturedFailure
                    channel.r.l(null, x0_2.ShutDown)
                }
                Unit
            }
            // Hands the value to captured's A first and then to the optional B_2; a null argument
            // skips only the second call.
            5 -> {
                (captured as F.x_2).A(it)
                (argument as B_2?)?.a(it)
                Unit
            }
            6 -> {
                // Inflation runs only when the fragment is null.
                val ctx = it as Context
                val fragment = captured as q1.e_2?
                if (fragment != null) {
                    fragment.j(null)
                    throw NullPointerException()
                }
                // Inflates with a FrameLayout as the parent but with attachToRoot false, and tags
                // the root under R.id.view_binding_tag so kind 7 can read the binding back from the view.
                val binding = (argument as (Any?, Any?, Any?) -> Any?).invoke(LayoutInflater.from(ctx), FrameLayout(ctx), false) as e4.a_2
                // apply returns the root view, not the binding, so this branch returns the tagged
                // view.
                binding.a.apply { setTag(R.id.view_binding_tag, binding) }
            }
            7 -> {
                val root = it as View
                // Reads back the binding that kind 6 stored. A root without that tag gives null,
                // and the cast to the non-null e4.a_2 then fails.
                val holder = root.getTag(R.id.view_binding_tag) as e4.a_2
                (captured as (Any?) -> Any?).invoke(holder)
                (root as? ViewGroup)?.also {
                    // Runs only for a ViewGroup root. A non-null fragment raises
                    // IllegalStateException; otherwise M0.k_2.g runs on the group.
                    val fragment = argument as q1.e_2?
                    if (fragment != null) throw IllegalStateException("Fragment $fragment has not been attached yet.")
                    M0.k_2.g(it, M0.a_2(1, 5))
                }
                Unit
            }
            8 -> {
                // Combines the incoming window with the stored one through d and passes the result
                // to captured's Z.
                val window = it as R.l_2
                (captured as D_2).Z(window.d(argument as R.l_2))
                Unit
            }
            9 -> {
                // Kinds 9 and 10 differ only in where the value comes from: y of a Y.o_2 here, O
                // of an L_2 in kind 10.
                val value = (argument as Y.o_2).y
                H_2.h(it as H_2, captured as I_2, value)
                Unit
            }
            10 -> {
                val value = (argument as L_2).O
                H_2.h(it as H_2, captured as I_2, value)
                Unit
            }
            11 -> {
                val badgeState = (captured as c4.k_2).b
                // Requires captured's b to be a c4.e_2, otherwise throws. Then l is called once
                // per count from g.e(), so a count of 0 calls it never.
                if (badgeState !is c4.e_2) throw NoWhenBranchMatchedException()
                val hostController = argument as C_2
                val checks = hostController.g.e()
                repeat(checks) { hostController.l() }
                Unit
            }
            12 -> {
                val callback = argument as W1.l_2
                // Wraps the callback in an observer and adds it through the owner's f().a. It
                // returns what O.g_2 builds from the same owner, observer and callback.
                val observer = E1.c_2(1, callback)
                (captured as androidx.lifecycle.t_2).f().a(observer)
                O.g_2(captured as androidx.lifecycle.t_2, observer, callback, 1)
            }
            13 -> {
                // Stores the message first and then sets the Boolean flag to true.
                val msg = it as String
                (captured as F.e0_2<String>).setValue(msg)
                (argument as F.e0_2<Boolean>).setValue(true)
                Unit
            }
            14 -> {
                val mutableHandled = argument as F.e0_2<Boolean>
                // Clears the flag before calling r, so repeated invokes act only once each time
                // the flag is set to true.
                if (mutableHandled.getValue() as Boolean) {
                    mutableHandled.setValue(false)
                    D2.a_2.r(captured as Context)
                }
                Unit
            }
            15 -> {
                val category = captured as q.G_2
                val entry = argument as q.D_2
                // Adds the entry to a and sets b to true, then returns q.H_2 with index 0.
                category.a.b(entry)
                category.b.setValue(true)
                q.H_2(category, 0, entry)
            }
            16 -> {
                val ctx = it as q.j_2
                // Reads the current value of e and maps f through argument's b.n, then passes both
                // to the two-argument function.
                val value = ctx.e.getValue()
                val result = (argument as g0_2).b.n(ctx.f)
                (captured as (Any?, Any?) -> Any?).invoke(value, result)
                Unit
            }
            17 -> {
                val animMode = argument as c0_2
                (captured as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED, block = a0_2(animMode, null))
                b0_2()
            }
            18 -> {
                val animMode = captured as c0_2
                val entry = argument as q.Y_2
                animMode.g.add(entry)
                // Index 1 marks this registration; kinds 20, 21 and the last branch use 2, 3 and
                // 4.
                q.H_2(animMode, 1, entry)
            }
            19 -> {
                (captured as t.i_2).b(argument as t.h_2)
                Unit
            }
            20 -> {
                val ownedCache = captured as Context
                val callbacks = argument as r0.L_2
                // Registers on the application context, not on the given context itself.
                ownedCache.applicationContext.registerComponentCallbacks(callbacks)
                q.H_2(ownedCache, 2, callbacks)
            }
            21 -> {
                val ownedCache = captured as Context
                val callbacks = argument as r0.M_2
                ownedCache.applicationContext.registerComponentCallbacks(callbacks)
                q.H_2(ownedCache, 3, callbacks)
            }
            22 -> {
                val queue = captured as P_2
                val frameCallback = argument as Choreographer.FrameCallback
                // Removes the pending callback from queue.r under queue.p.
                synchronized(queue.p) { queue.r.remove(frameCallback) }
                Unit
            }
            23 -> {
                val pair = captured as o0_2
                (pair.m as Choreographer).removeFrameCallback(argument as Choreographer.FrameCallback)
                Unit
            }
            24 -> {
                val insets = it as r0.k_2
                val host = captured as V0
                // Does nothing once host.n is set, but otherwise replaces host.p on every call.
                // The first call stores the lifecycle and adds host as its observer. Later calls
                // post new content through host.m, and only when the lifecycle state is at least
                // CREATED.
                if (!host.n) {
                    val lifecycle = insets.a.f()
                    host.p = argument as (Any?, Any?) -> Any?
                    if (host.o == null) {
                        host.o = lifecycle
                        lifecycle.a(host)
                    } else if (lifecycle.c.compareTo(androidx.lifecycle.o_2.CREATED) >= 0) {
                        host.m.b(N.b_2(-2000640158, U0_2(host, argument as (Any?, Any?) -> Any?, 1), true))
                    }
                }
                Unit
            }
            25 -> {
                (captured as k0.f).a.n(argument as s.h_2)
                Unit
            }
            26 -> {
                val res = it as k0.m_2
                val draggable = captured as I2.b_2
                b5.A_2.c(draggable, res)
                val viewConfiguration = q0.f.i(argument as f0_2, r0.Z_2.q) as A0_2
                // The single scale value is used as the maximum for both axes.
                val scale = viewConfiguration.b()
                val maxVelocity = a.a_2.a(scale, scale)
                // The negated comparisons also reject NaN and 0, not only negative values.
                if (!(J0.n_2.b(maxVelocity) > 0.0f) || !(J0.n_2.c(maxVelocity) > 0.0f)) {
                    D2.e_2.r("maximumVelocity should be a positive value. You specified=" + J0.n_2.f(maxVelocity))
                    throw NullPointerException()
                }

                val xInput = draggable.b as l0.b_2
                // Each axis tracker is queried with the limit for its own axis.
                val confirmedX = xInput.b(J0.n_2.b(maxVelocity))
                val yInput = draggable.c as l0.b_2
                val confirmedY = yInput.b(J0.n_2.c(maxVelocity))
                val velocity = a.a_2.a(confirmedX, confirmedY)
                (xInput.e as Array<l0.a_2?>).fill(null)
                xInput.c = 0
                (yInput.e as Array<l0.a_2?>).fill(null)
                yInput.c = 0
                draggable.a = 0L

                (argument as f0_2).E?.p(s.t_2(a.a_2.a(
                    if (J0.n_2.b(velocity).isNaN()) 0.0f else J0.n_2.b(velocity),
                    if (J0.n_2.c(velocity).isNaN()) 0.0f else J0.n_2.c(velocity),
                )))
                Unit
            }
            27 -> {
                val value = (it as s.r_2).a
                // Picks the axis code from argument's direction: 1 for Horizontal, 2 for anything
                // else.
                val offset = if ((argument as n0).d == K_2.Horizontal) X.c_2.a(value, 1) else X.c_2.a(value, 2)
                val state = (captured as k0_2).a
                state.g = 1
                val overscroll = state.b
                // Overscroll takes the offset only when it is present and a() or c() on state.a is
                // true. Otherwise n0.a applies the offset directly.
                if (overscroll != null && (state.a.a() || state.a.c())) {
                    overscroll.c(offset, state.g, state.j)
                } else {
                    n0.a(state, state.h, offset, 1)
                }
                Unit
            }
            28 -> {
                (it as Number).toLong()
                val drawer = captured as z0_2
                // Takes the accumulated e and resets it before the callback, so each amount is
                // delivered once: an e of 12.5 is passed on, and the next frame starts from 0.
                val value = drawer.e
                drawer.e = 0f
                (argument as (Any?) -> Any?).invoke(value)
                Unit
            }
            else -> {
                val view = captured as N_2
                val root = argument as View
                // Only the first registration, when s is 0, installs listener t on root; later
                // calls only raise the count.
                if (view.s == 0) {
                    val insetTag = b1.z_2.a
                    val listener = view.t
                    b1.r_2.u(root, listener)
                    // Requests insets now only if the view is already attached; the attach
                    // listener added next covers views that attach later.
                    if (root.isAttachedToWindow) root.requestApplyInsets()
                    root.addOnAttachStateChangeListener(listener)
                    b1.z_2.b(root, listener)
                }
                view.s++
                q.H_2(view, 4, root)
            }
        }
    }
}
