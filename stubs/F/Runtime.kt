// Stands in for androidx.compose.runtime (Composer, RecomposeScope, State, effects, CompositionLocal) under R8 names.
@file:Suppress("UNCHECKED_CAST")

package F

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import runtime.Composition
import runtime.DisposableEffectResult
import runtime.Group
import runtime.RememberObserver
import runtime.StateImpl
import runtime.UiNode

/** The remember sentinel (Composer.Empty) and, as [q], the structural equality policy. */
class Z_2 {
    companion object {
        @JvmField val q = Z_2()
    }
}

/** Composer.Companion: [a] is Composer.Empty. */
object m_2 {
    @JvmField val a = Z_2()
}

/** State<T>. */
interface b1_2

/** MutableState<T>. */
interface e0_2<T> : b1_2 {
    fun getValue(): T
    fun setValue(value: T)
}

/** CompositionLocal: [defaultValue] answers when nothing provides a value. */
class c1_2(@JvmField val name: String, @JvmField val defaultValue: () -> Any?) {
    override fun toString() = "Local($name)"
}

/** CompositionLocalMap. */
class q0_2

/** Applier. */
interface e_2

/** RecomposeScopeImpl: [d] recomposes the group it belongs to. */
class w0_2(@JvmField val composition: Composition, @JvmField val group: Group) {
    @JvmField var d: ((r_2, Int) -> Unit)? = null
    @JvmField var invalid = false
    /** Set by startRestartGroup when the scope was invalid: its body must run. */
    @JvmField var forced = false
    /** The reads of the last run are dropped at the first read of a new run (kept when the body is skipped). */
    @JvmField var pendingClear = false
    @JvmField var released = false
    @JvmField val reads = HashSet<StateImpl<*>>()

    fun invalidate() {
        if (released || invalid) return
        invalid = true
        composition.invalidate(this)
    }
}

/** ComposerImpl: a positional slot table of groups with restart scopes and emitted nodes. */
class r_2(@JvmField val composition: Composition) {
    private class Frame(val group: Group, val inserting: Boolean) {
        var child = 0
        var slot = 0
        var lastRead = -1
    }

    private val frames = ArrayList<Frame>()
    private val scopes = ArrayList<w0_2>()
    @JvmField val a: e_2 = object : e_2 {}

    /** inserting: the current group is new in this pass. */
    val O: Boolean get() = frames.last().inserting

    /** compositeKeyHash of the current position. */
    val P_3: Int get() = frames.fold(0) { h, f -> h * 31 + f.group.key * 3 + f.child }

    val currentScope: w0_2? get() = scopes.lastOrNull()
    val currentNode: UiNode? get() = frames.asReversed().firstNotNullOfOrNull { it.group.node }

    internal fun enter(parent: Group, childIndex: Int) {
        frames.add(Frame(parent, false).also { it.child = childIndex })
    }

    internal fun leave() {
        frames.removeAt(frames.size - 1)
    }

    private fun startGroup(key: Int): Group {
        val f = frames.last()
        val kids = f.group.children
        var g: Group? = null
        if (!f.inserting) {
            val at = (f.child until kids.size).firstOrNull { kids[it].key == key }
            if (at != null) {
                g = kids.removeAt(at)
                kids.add(f.child, g)
            }
        }
        val inserting = g == null
        if (g == null) {
            g = Group(key, f.group)
            kids.add(f.child, g)
        }
        f.child++
        frames.add(Frame(g, inserting || f.inserting))
        return g
    }

    private fun endGroup() {
        val f = frames.removeAt(frames.size - 1)
        val g = f.group
        while (g.children.size > f.child) composition.discard(g.children.removeAt(g.children.size - 1))
        while (g.slots.size > f.slot) composition.forget(g.slots.removeAt(g.slots.size - 1))
    }

    /** startRestartGroup. */
    fun W(key: Int): r_2 {
        val g = startGroup(key)
        val scope = g.scope ?: w0_2(composition, g).also { g.scope = it }
        scope.forced = scope.invalid
        scope.invalid = false
        scope.pendingClear = true
        scopes.add(scope)
        return this
    }

    /** endRestartGroup. */
    fun t(): w0_2? {
        endGroup()
        val scope = scopes.removeAt(scopes.size - 1)
        if (scope.pendingClear) composition.clearReads(scope)
        scope.pendingClear = false
        return scope
    }

    /** skipping: the body may be skipped when nothing invalidated this scope. */
    fun A(): Boolean = !O && currentScope?.forced == false

    /** skipToGroupEnd: keep the group's slots and children as they are. */
    fun P() {
        currentScope?.pendingClear = false
        val f = frames.last()
        f.child = f.group.children.size
        f.slot = f.group.slots.size
    }

    /** startReplaceGroup. */
    fun V(key: Int) {
        startGroup(key)
    }

    /** end(isNode). */
    fun r(isNode: Boolean) {
        endGroup()
    }

    /** startReusableNode. */
    fun Y() {
        startGroup(125)
    }

    /** Starts a node group keyed [key]; a new group gets the node [factory] makes. Ends with r(true). */
    fun startNode(key: Int, factory: () -> UiNode): UiNode {
        val g = startGroup(key)
        if (O) g.node = factory()
        return g.node!!
    }

    /** createNode. */
    fun m(factory: Any?) {
        frames.last().group.node = (factory as () -> Any?).invoke() as UiNode
    }

    /** useNode. */
    fun h0() {}

    /** rememberedValue. */
    fun K(): Any? {
        val f = frames.last()
        val i = f.slot++
        f.lastRead = i
        return if (i < f.group.slots.size) f.group.slots[i] else m_2.a
    }

    /** updateRememberedValue. */
    fun e0(value: Any?) {
        val f = frames.last()
        val slots = f.group.slots
        val i = if (f.lastRead >= 0) f.lastRead else f.slot++
        f.lastRead = -1
        if (i < slots.size) {
            val old = slots[i]
            slots[i] = value
            if (old === value) return
            composition.forget(old)
        } else {
            while (slots.size < i) slots.add(m_2.a)
            slots.add(value)
        }
        if (value is RememberObserver) composition.remembered(value)
    }

    private fun changed(value: Any?, same: (Any?) -> Boolean): Boolean {
        val old = K()
        if (old !== m_2.a && same(old)) {
            frames.last().lastRead = -1
            return false
        }
        e0(value)
        return true
    }

    /** changed(Any?) by equality. */
    fun g(value: Any?): Boolean = changed(value) { it == value }

    /** changedInstance. */
    fun i(value: Any?): Boolean = changed(value) { it === value }

    /** changed(Boolean). */
    fun h(value: Boolean): Boolean = changed(value) { it == value }

    /** consume(CompositionLocal). */
    fun l(local: Any?): Any? = composition.consume(frames.last().group, local as c1_2)

    /** currentCompositionLocalMap. */
    fun n(): q0_2 = q0_2()

    /** Provides [values] to the composables [content] emits. */
    fun provide(values: Map<c1_2, Any?>, content: () -> Unit) {
        V(201)
        frames.last().group.provided = values
        content()
        r(false)
    }
}

/** Effects, state and Updater statics. */
object d_2 {
    @JvmStatic
    fun <T> remember(composer: r_2, keysChanged: Boolean, calc: () -> T): T {
        var v = composer.K()
        if (keysChanged || v === m_2.a) {
            v = calc()
            composer.e0(v)
        }
        return v as T
    }

    /** rememberUpdatedState. */
    @JvmStatic
    fun <T> O(value: T, composer: r_2): e0_2<T> =
        remember(composer, false) { StateImpl(value) }.also { it.setValue(value) }

    /** SideEffect. */
    @JvmStatic
    fun g(effect: () -> Unit, composer: r_2) = composer.composition.sideEffect(effect)

    private class DisposableEffectImpl(val effect: (Any?) -> Any?) : RememberObserver {
        var result: DisposableEffectResult? = null
        override fun onRemembered() {
            result = effect(this) as DisposableEffectResult?
        }
        override fun onForgotten() {
            result?.dispose()
            result = null
        }
    }

    /** DisposableEffect(key1, key2). */
    @JvmStatic
    fun c(key1: Any?, key2: Any?, effect: (Any?) -> Any?, composer: r_2) {
        val ch = composer.g(key1) or composer.g(key2)
        remember(composer, ch) { DisposableEffectImpl(effect) }
    }

    /** DisposableEffect(key1). */
    @JvmStatic
    fun d(key1: Any?, effect: (Any?) -> Any?, composer: r_2) {
        remember(composer, composer.g(key1)) { DisposableEffectImpl(effect) }
    }

    private class LaunchedEffectImpl(val composition: Composition, val block: suspend CoroutineScope.() -> Unit) : RememberObserver {
        var job: kotlinx.coroutines.Job? = null
        override fun onRemembered() {
            job?.cancel()
            job = composition.effectScope.launch(block = block)
        }
        override fun onForgotten() {
            job?.cancel()
            job = null
        }
    }

    /** LaunchedEffect(key1, block). */
    @JvmStatic
    fun e(composer: r_2, key1: Any?, block: suspend CoroutineScope.() -> Unit) {
        remember(composer, composer.g(key1)) { LaunchedEffectImpl(composer.composition, block) }
    }

    /** collectAsState: a StateFlow starts from its value, any other Flow from null. */
    @JvmStatic
    fun w(flow: Any?, composer: r_2): e0_2<Any?> {
        val state = remember(composer, false) { StateImpl((flow as? StateFlow<*>)?.value) as e0_2<Any?> }
        e(composer, flow) { (flow as Flow<Any?>).collect { state.setValue(it) } }
        return state
    }

    /** invalidApplier. */
    @JvmStatic
    fun H(): Nothing = throw IllegalStateException("Invalid applier")

    /** Updater.set: applies [setter] to the current node. */
    @JvmStatic
    fun S(composer: r_2, value: Any?, setter: Any?) {
        (setter as (UiNode, Any?) -> Unit).invoke(composer.currentNode!!, value)
    }

    /** mutableStateOf(value, policy). */
    @JvmStatic
    fun <T> L(value: T, policy: Z_2): e0_2<T> = StateImpl(value)
}

/** Recomposer, as SwitchLambda kind 4 shuts it down. */
class E0_2 {
    class StateCell(@Volatile @JvmField var value: Any?) {
        /** updateState(expected, new): null expects anything. */
        fun l(expected: Any?, new: Any?): Boolean {
            if (expected != null && value != expected) return false
            value = new
            return true
        }
    }
    @JvmField val b = Any()
    @JvmField var d: Throwable? = null
    @JvmField val r = StateCell(x0_2.Idle)
}

/** Recomposer.State. */
enum class x0_2 { ShutDown, Idle }

/** BroadcastFrameClock.FrameAwaiter. */
class g_2

/** BroadcastFrameClock: [m] lock, [o] awaiters, [q] has-awaiters flag. */
class h_2 {
    @JvmField val m = Any()
    @JvmField val o: MutableList<Any?> = ArrayList()
    @JvmField val q = AtomicInteger(0)
}

/** AndroidUiFrameClock: [m] the choreographer. */
class o0_2(@JvmField val m: Any?)

/** ControlledComposition: [A] records a write of a state object. */
interface x_2 {
    fun A(value: Any?)
}
