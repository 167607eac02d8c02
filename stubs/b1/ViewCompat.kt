// Stands in for androidx.core.view ViewCompat's insets listener and insets animation callback setters under R8 names.
package b1

import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation

object r_2 {
    /** setOnApplyWindowInsetsListener. */
    @JvmStatic
    fun u(view: View, listener: Any?) = view.setOnApplyWindowInsetsListener(listener as? View.OnApplyWindowInsetsListener)
}

object z_2 {
    @JvmField val a: WindowInsets = WindowInsets.CONSUMED

    /** setWindowInsetsAnimationCallback (API 30+). */
    @JvmStatic
    fun b(view: View, callback: Any?) {
        if (Build.VERSION.SDK_INT >= 30) view.setWindowInsetsAnimationCallback(callback as? WindowInsetsAnimation.Callback)
    }
}
