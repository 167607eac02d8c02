// Stands in for an R8-merged DisposableEffectResult: disposing removes the lifecycle observer.
package O

import androidx.lifecycle.t_2
import runtime.DisposableEffectResult

class g_2(@JvmField val a: t_2, @JvmField val b: E1.c_2, c: W1.l_2, kind: Int) : DisposableEffectResult {
    override fun dispose() = a.f().removeObserver(b)
}
