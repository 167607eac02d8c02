// Stands in for androidx.activity.compose's BackHandler pieces (R8-merged lambdas and LocalOnBackPressedDispatcherOwner).
package c

import F.e0_2
import F.r_2
import app.util.DriverHelpers
import runtime.Locals

/** BackHandler's callback: calls the latest onBack held in [currentOnBack]. */
class f(enabled: Boolean, private val currentOnBack: e0_2<*>) : b.OnBackPressedCallback(enabled) {
    @Suppress("UNCHECKED_CAST")
    override fun handleOnBackPressed() {
        (currentOnBack.getValue() as () -> Unit).invoke()
    }
}

/** SideEffect: callback.isEnabled = enabled. */
class d_2(private val callback: f, private val enabled: Boolean) : () -> Unit {
    override fun invoke() {
        callback.isEnabled = enabled
    }
}

/** BackHandler's restart lambda. */
class e_2(private val enabled: Boolean, private val onBack: () -> Unit, private val changed: Int, private val defaults: Int) : (r_2, Int) -> Unit {
    override fun invoke(composer: r_2, ignored: Int) = DriverHelpers.BackHandler(enabled, onBack, composer, changed or 1, defaults)
}

/** LocalOnBackPressedDispatcherOwner.current. */
object i_2 {
    @JvmStatic
    fun a(composer: r_2): b.F_2? = composer.l(Locals.backDispatcherOwner) as? b.F_2
}
