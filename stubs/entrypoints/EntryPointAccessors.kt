// Stands in for Hilt's dagger.hilt.android.EntryPointAccessors.
package entrypoints

import android.app.Activity
import generated.GeneratedComponentManager

object EntryPointAccessors {
    @JvmStatic
    fun fromActivity(activity: Activity, entryPoint: Class<*>): Any = entryPoint.cast((activity as GeneratedComponentManager).generatedComponent())!!
}
