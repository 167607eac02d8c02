// Stands in for Hilt's component managers (application, service, activity and its retained one merged by R8) and the retained view model.
package component

import android.app.Activity
import android.app.Application
import android.app.Service
import app.core.TaggedHolder
import base.ComponentActivity
import di.ActivityComponentHolder
import di.ActivityRetainedComponent
import di.ApplicationComponent
import di.ServiceComponentHolder
import generated.GeneratedComponentManager
import lang.ClassReferences
import viewmodel.ViewModelContextFactory

/** Builds the application's graph once, on first use; [supplier] holds the Application. */
class ComponentLazy(private val supplier: TaggedHolder) : GeneratedComponentManager {
    private val component by lazy { ApplicationComponent(supplier.delegate as Application) }

    override fun generatedComponent(): Any = component
}

class ServiceComponentManager(private val service: Service) : GeneratedComponentManager {
    private val component by lazy {
        ServiceComponentHolder((service.application as GeneratedComponentManager).generatedComponent() as ApplicationComponent)
    }

    override fun generatedComponent(): Any = component
}

/** [delegate] is the retained manager, whose [owner] and [delegate] are the activity; its component lives in the view model store. */
class ActivityComponentManager private constructor(
    private val activity: Activity?,
    @JvmField val owner: Any?,
    @JvmField val delegate: Any?,
) : GeneratedComponentManager {
    constructor(activity: Activity) : this(activity, activity, ActivityComponentManager(null, activity, activity))

    private val component by lazy {
        if (activity == null) {
            val holder = TaggedHolder(owner as ComponentActivity, ViewModelContextFactory(1, delegate as ComponentActivity))
            (holder.get(ClassReferences.classOf(RetainedComponentViewModel::class.java)) as RetainedComponentViewModel).component
        } else {
            ActivityComponentHolder((delegate as ActivityComponentManager).generatedComponent() as ActivityRetainedComponent)
        }
    }

    override fun generatedComponent(): Any = component
}

class RetainedComponentViewModel(@JvmField val component: ActivityRetainedComponent, @JvmField val savedStateHandleHolder: TaggedHolder) :
    androidx.lifecycle.T_2()
