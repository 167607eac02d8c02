// Stands in for Hilt's dagger.hilt.android.EntryPointAccessors.
package entrypoints

import android.app.Activity
import generated.GeneratedComponentManager

object EntryPointAccessors {
    @JvmStatic
    fun fromActivity(activity: Activity, entryPoint: Class<*>): Any {
        check(activity is GeneratedComponentManager) {
            "Given component holder ${activity.javaClass} does not implement GeneratedComponentManager"
        }
        return entryPoint.cast(activity.generatedComponent())!!
    }
}
