// Stands in for androidx.activity's OnBackPressedDispatcher, its owner and OnBackPressedCallback.
package b

/** OnBackPressedCallback. */
abstract class OnBackPressedCallback(@Volatile @JvmField var isEnabled: Boolean) {
    internal var dispatcher: D_2? = null

    abstract fun handleOnBackPressed()

    fun remove() {
        dispatcher?.callbacks?.remove(this)
        dispatcher = null
    }
}

/** OnBackPressedDispatcher: back goes to the last added enabled callback, else to [fallback]. */
class D_2(private val fallback: Runnable) {
    internal val callbacks = ArrayList<OnBackPressedCallback>()

    /** addCallback(owner, callback). */
    fun addCallback(owner: Any?, callback: OnBackPressedCallback) {
        callback.dispatcher = this
        callbacks.add(callback)
    }

    fun onBackPressed() {
        val cb = callbacks.lastOrNull { it.isEnabled }
        if (cb != null) cb.handleOnBackPressed() else fallback.run()
    }
}

/** OnBackPressedDispatcherOwner. */
interface F_2 {
    fun b(): D_2
}
