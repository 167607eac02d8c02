// Stands in for Compose's Composition/Recomposer, snapshot state and node tree: composes, recomposes invalid scopes on the main looper, draws nothing.
package runtime

import F.c1_2
import F.e0_2
import F.r_2
import F.w0_2
import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** RememberObserver: told when a remembered value enters and leaves the composition. */
interface RememberObserver {
    fun onRemembered()
    fun onForgotten()
}

/** DisposableEffectResult. */
interface DisposableEffectResult {
    fun dispose()
}

/** Runs coroutines on the main looper (Dispatchers.Main of kotlinx-coroutines-android); delays are the looper's. */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
object MainLooperDispatcher : CoroutineDispatcher(), Delay {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Each block goes through a synchronous handler, while Dispatchers.Main posts through an
        // async handler, which sync barriers don't hold back.
        Handler(Looper.getMainLooper()).post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val handler = Handler(Looper.getMainLooper())
        val resume = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        handler.postDelayed(resume, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }
}

/** A group of the slot table: its key, remembered slots, child groups, restart scope and node. */
class Group(@JvmField val key: Int, @JvmField val parent: Group?) {
    @JvmField val slots = ArrayList<Any?>()
    @JvmField val children = ArrayList<Group>()
    @JvmField var scope: w0_2? = null
    @JvmField var node: UiNode? = null
    @JvmField var provided: Map<c1_2, Any?>? = null

    val depth: Int get() = parent?.let { it.depth + 1 } ?: 0
}

/** An emitted node: what it shows and what a click does. */
class UiNode(@JvmField var kind: String) {
    @JvmField var text: String? = null
    @JvmField var imageRes: Int = 0
    @JvmField var modifier: Any? = null
    @JvmField var onClick: (() -> Unit)? = null
    @JvmField var view: android.view.View? = null
    @JvmField val props = LinkedHashMap<String, Any?>()
    @JvmField val children = ArrayList<UiNode>()

    override fun toString() = buildString {
        append(kind)
        text?.let { append(" \"").append(it).append('"') }
        if (imageRes != 0) append(" image=0x").append(Integer.toHexString(imageRes))
        props.forEach { (k, v) -> append(' ').append(k).append('=').append(v) }
        modifier?.let { append(" ").append(it) }
        if (onClick != null) append(" [clickable]")
    }
}

/** mutableStateOf: reading in a restart scope subscribes it; a change invalidates the readers. */
class StateImpl<T>(@Volatile private var value: T) : e0_2<T> {
    internal val readers = LinkedHashSet<w0_2>()

    override fun getValue(): T {
        Composition.active?.recordRead(this)
        return value
    }

    override fun setValue(value: T) {
        if (this.value == value) return
        this.value = value
        // Readers are invalidated at the write itself; in Compose, invalidation waits for the
        // snapshot's apply notification, and a write inside an unapplied snapshot stays hidden.
        synchronized(readers) { readers.toList() }.forEach { it.invalidate() }
    }
}

/** The composition that a ComposeView hosts: [setContent] composes, state changes recompose on the main looper. */
class Composition(context: Context) {
    @JvmField val root = Group(0, null)
    @JvmField val composer = r_2(this)
    @JvmField val rootLocals = HashMap<c1_2, Any?>()
    @JvmField val effectScope = CoroutineScope(SupervisorJob() + MainLooperDispatcher)

    private val invalid = LinkedHashSet<w0_2>()
    private val forgotten = ArrayList<RememberObserver>()
    private val remembered = ArrayList<RememberObserver>()
    private val sideEffects = ArrayList<() -> Unit>()
    private var scheduled = false
    private var disposed = false
    @JvmField var nodes: List<UiNode> = emptyList()

    init {
        // All four locals get the one context, so it must itself be the lifecycle,
        // view-model-store and back-dispatcher owner; Compose finds these owners through the
        // hosting view.
        for (local in listOf(Locals.context, Locals.lifecycleOwner, Locals.viewModelStoreOwner, Locals.backDispatcherOwner)) {
            rootLocals[local] = context
        }
    }

    /** setContent under its R8 name (SwitchLambda kind 24). */
    fun b(content: (r_2, Int) -> Unit) {
        pass {
            composer.enter(root, 0)
            composeRoot(composer, content)
            composer.leave()
        }
    }

    private fun composeRoot(c: r_2, content: (r_2, Int) -> Unit) {
        c.W(100)
        content(c, 1)
        c.t()?.d = { c2, _ -> composeRoot(c2, content) }
    }

    /** Recomposes every invalid scope now, parents first. */
    fun recompose() {
        scheduled = false
        while (!disposed) {
            val scope = synchronized(invalid) {
                invalid.removeAll { it.released || !it.invalid }
                invalid.minByOrNull { it.group.depth }?.also { invalid.remove(it) }
            } ?: break
            val block = scope.d
            val group = scope.group
            val parent = group.parent
            if (block == null || parent == null) {
                scope.invalid = false
                generateSequence(parent) { it.parent }.firstNotNullOfOrNull { it.scope }?.invalidate()
                continue
            }
            pass {
                composer.enter(parent, parent.children.indexOf(group))
                block(composer, 1)
                composer.leave()
            }
        }
    }

    fun dispose() {
        if (disposed) return
        discard(root)
        applyChanges()
        disposed = true
        effectScope.cancel()
    }

    private fun pass(body: () -> Unit) {
        val previous = activeLocal.get()
        activeLocal.set(this)
        try {
            body()
        } finally {
            activeLocal.set(previous)
        }
        applyChanges()
    }

    private fun applyChanges() {
        forgotten.asReversed().forEach { it.onForgotten() }
        forgotten.clear()
        val r = remembered.toList()
        remembered.clear()
        r.forEach { it.onRemembered() }
        val s = sideEffects.toList()
        sideEffects.clear()
        s.forEach { it() }
        nodes = ArrayList<UiNode>().also { collect(root, it) }
    }

    private fun collect(g: Group, into: MutableList<UiNode>) {
        val n = g.node
        if (n == null) {
            g.children.forEach { collect(it, into) }
        } else {
            n.children.clear()
            g.children.forEach { collect(it, n.children) }
            into.add(n)
        }
    }

    internal fun invalidate(scope: w0_2) {
        synchronized(invalid) { invalid.add(scope) }
        if (scheduled || disposed) return
        scheduled = true
        // Recomposition runs as the next main-looper message, whereas Compose's Recomposer waits
        // for a frame from its frame clock.
        Handler(Looper.getMainLooper()).post { recompose() }
    }

    internal fun recordRead(state: StateImpl<*>) {
        val scope = composer.currentScope ?: return
        if (scope.pendingClear) {
            clearReads(scope)
            scope.pendingClear = false
        }
        scope.reads.add(state)
        synchronized(state.readers) { state.readers.add(scope) }
    }

    fun clearReads(scope: w0_2) {
        scope.reads.forEach { synchronized(it.readers) { it.readers.remove(scope) } }
        scope.reads.clear()
    }

    fun discard(g: Group) {
        g.children.asReversed().forEach { discard(it) }
        g.slots.asReversed().forEach { forget(it) }
        g.scope?.let { it.released = true; clearReads(it) }
    }

    fun forget(value: Any?) {
        if (value is RememberObserver) {
            if (!remembered.remove(value)) forgotten.add(value)
        }
    }

    fun remembered(value: RememberObserver) {
        remembered.add(value)
    }

    fun sideEffect(effect: () -> Unit) {
        sideEffects.add(effect)
    }

    fun consume(from: Group, local: c1_2): Any? {
        var g: Group? = from
        while (g != null) {
            g.provided?.let { if (it.containsKey(local)) return it[local] }
            g = g.parent
        }
        return if (rootLocals.containsKey(local)) rootLocals[local] else local.defaultValue()
    }

    /** Every node, depth first, with its nesting. */
    fun allNodes(): List<UiNode> = ArrayList<UiNode>().also { out ->
        fun walk(n: UiNode) { out.add(n); n.children.forEach(::walk) }
        nodes.forEach(::walk)
    }

    fun dump(): String = buildString {
        fun walk(n: UiNode, depth: Int) {
            append("  ".repeat(depth)).append(n).append('\n')
            n.children.forEach { walk(it, depth + 1) }
        }
        nodes.forEach { walk(it, 0) }
    }

    companion object {
        private val activeLocal = ThreadLocal<Composition?>()

        /** The composition composing on this thread, if any. */
        @JvmStatic val active: Composition? get() = activeLocal.get()
    }
}

/** The composition locals the host provides (the view tree's owners are the hosting activity). */
object Locals {
    @JvmField val context = c1_2("LocalContext") { error("CompositionLocal LocalContext not present") }
    @JvmField val lifecycleOwner = c1_2("LocalLifecycleOwner") { error("CompositionLocal LocalLifecycleOwner not present") }
    @JvmField val viewModelStoreOwner = c1_2("LocalViewModelStoreOwner") { null }
    @JvmField val backDispatcherOwner = c1_2("LocalOnBackPressedDispatcherOwner") { null }
}

/** ComposableLambdaImpl: the setContent root block. */
class ComposableContent(key: Int, private val block: (r_2, Int) -> Unit, tracked: Boolean) : (r_2, Int) -> Unit {
    /**
     * The key and tracked flag are ignored; a tracked ComposableLambdaImpl in Compose records a
     * restart scope, so a new block recomposes its callers.
     */
    override fun invoke(composer: r_2, changed: Int) = block(composer, changed)
}
