// Stands in for Hilt's Contexts.getApplication.
package helpers

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

object ContextHelpers {
    @JvmStatic
    fun getApplication(context: Context): Application {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Application) return c
            c = c.baseContext
        }
        throw IllegalStateException("Could not find an Application in the given context: $context")
    }
}
