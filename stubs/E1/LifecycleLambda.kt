// Stands in for an R8-merged LifecycleEventObserver lambda (kind 1 hands each state to the callback).
package E1

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.o_2
import androidx.lifecycle.t_2

class c_2(kind: Int, @JvmField val a: W1.l_2) : LifecycleObserver {
    override fun onStateChanged(source: t_2, state: o_2) = a.a(source, state)
}
