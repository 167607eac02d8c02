// Stands in for compose ui.platform pieces (ViewConfiguration, cache callbacks, AndroidUiDispatcher, WrappedComposition, ViewTreeOwners) under R8 names.
package r0

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.view.Choreographer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.o_2
import androidx.lifecycle.t_2

/** ViewConfiguration; [b] is maximumFlingVelocity. */
interface A0_2 {
    fun b(): Float
}

/** LocalViewConfiguration is [q]; unprovided, it reads Android's default configuration. */
object Z_2 {
    @JvmField val q = F.c1_2("LocalViewConfiguration") {
        object : A0_2 {
            @Suppress("DEPRECATION")
            override fun b() = android.view.ViewConfiguration.getMaximumFlingVelocity().toFloat()
        }
    }
}

/** The image vector cache's callbacks: a configuration change or memory trim empties [a]. */
open class L_2(@JvmField val a: MutableMap<Any?, Any?>) : ComponentCallbacks2 {
    override fun onConfigurationChanged(newConfig: Configuration) = clear()

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() = clear()

    override fun onTrimMemory(level: Int) = clear()

    private fun clear() = synchronized(a) { a.clear() }
}

/** The resource id cache's callbacks. */
class M_2(cache: MutableMap<Any?, Any?>) : L_2(cache)

/** AndroidUiDispatcher: [r] the frame callbacks to run, guarded by [p]. */
class P_2 {
    @JvmField val p = Any()
    @JvmField val r: MutableList<Choreographer.FrameCallback> = ArrayList()
}

/** ViewTreeOwners; [a] the lifecycle owner. */
class k_2(@JvmField val a: t_2)

/** WrappedComposition over [m]: [n] disposed, [o] the lifecycle it observes, [p] the last content. */
class V0(@JvmField val m: runtime.Composition) : LifecycleObserver {
    @JvmField var n = false
    @JvmField var o: Lifecycle? = null
    @JvmField var p: ((Any?, Any?) -> Any?)? = null
    private var created = false

    override fun onStateChanged(source: t_2, state: o_2) {
        if (state == o_2.DESTROYED) {
            if (!n) {
                n = true
                o?.removeObserver(this)
                m.dispose()
            }
        } else if (state >= o_2.CREATED && !created && !n) {
            created = true
            p?.let { m.b(N.b_2(-2000640158, U0_2(this, it, 1), true)) }
        }
    }
}

/** The wrapped content body (kind 1): runs [content] in the composition. */
class U0_2(a: V0, private val content: (Any?, Any?) -> Any?, kind: Int) : (F.r_2, Int) -> Unit {
    override fun invoke(composer: F.r_2, changed: Int) {
        content(composer, changed)
    }
}
