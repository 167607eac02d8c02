// Stands in for androidx.activity.contextaware.ContextAwareHelper and OnContextAvailableListener.
package contextaware

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

fun interface OnContextAvailableListener {
    fun onContextAvailable(context: Context)
}

class ContextAwareHelper {
    @JvmField var context: Context? = null
    /**
     * Adding here skips androidx's immediate call when a context already exists.
     */
    @JvmField val listeners: MutableSet<OnContextAvailableListener> = CopyOnWriteArraySet()

    fun dispatchOnContextAvailable(context: Context) {
        this.context = context
        for (listener in listeners) listener.onContextAvailable(context)
    }

    fun clearAvailableContext() {
        context = null
    }
}
