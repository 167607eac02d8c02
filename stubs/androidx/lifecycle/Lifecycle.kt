// Stands in for androidx.lifecycle (Lifecycle, LifecycleRegistry, LifecycleOwner, ViewTreeLifecycleOwner) under R8 names.
package androidx.lifecycle

import android.view.View
import dranerix.kshdriver.ir.R
import java.util.concurrent.CopyOnWriteArrayList

/** Lifecycle.State, in the real order: "at least CREATED" is `compareTo(CREATED) >= 0`. */
enum class o_2 { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

/** LifecycleObserver: told each state the owner moves to. */
fun interface LifecycleObserver {
    fun onStateChanged(source: t_2, state: o_2)
}

/** LifecycleOwner; [f] is getLifecycle. */
interface t_2 {
    fun f(): Lifecycle
}

/** LifecycleRegistry: [c] is the current state, [a] adds an observer. */
class Lifecycle(private val owner: t_2) {
    @JvmField var c: o_2 = o_2.INITIALIZED
    private val observers = CopyOnWriteArrayList<LifecycleObserver>()

    /** A new observer is caught up with the current state, as the real registry does. */
    fun a(observer: LifecycleObserver) {
        if (!observers.addIfAbsent(observer)) return
        if (c > o_2.INITIALIZED) observer.onStateChanged(owner, c)
    }

    fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    fun moveTo(state: o_2) {
        if (state == c) return
        c = state
        for (observer in observers) observer.onStateChanged(owner, state)
        if (state == o_2.DESTROYED) observers.clear()
    }
}

/** ViewTreeLifecycleOwner and ViewTreeViewModelStoreOwner: owners are view tags, looked up through the parents. */
object ViewTreeOwners {
    @JvmStatic fun findLifecycleOwner(view: View): t_2? = findTag(view, R.id.view_tree_lifecycle_owner) as t_2?

    @JvmStatic fun setLifecycleOwner(view: View, owner: t_2?) = view.setTag(R.id.view_tree_lifecycle_owner, owner)

    @JvmStatic fun findViewModelStoreOwner(view: View): Z_2? = findTag(view, R.id.view_tree_view_model_store_owner) as Z_2?

    @JvmStatic fun findTag(view: View, key: Int): Any? {
        var current: View? = view
        while (current != null) {
            current.getTag(key)?.let { return it }
            current = current.parent as? View
        }
        return null
    }
}
