package ui

import android.content.Context
import contextaware.OnContextAvailableListener
import di.ActivityComponentHolder
import dranerix.kshdriver.ir.corefeature.presentation.activity.MainActivity

/** Injects the activity's fields from its component once its context is available. */
class ContextListener(private val activity: MainActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as ActivityComponentHolder).injectMainActivity(activity)
        }
    }
}
