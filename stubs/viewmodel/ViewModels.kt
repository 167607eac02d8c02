// Stands in for Hilt's view model wiring: the retained component's factory, ActivityEntryPoint and HiltViewModelFactory.
package viewmodel

import androidx.lifecycle.T_2
import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModelProvider
import app.core.TaggedHolder
import base.ComponentActivity
import component.RetainedComponentViewModel
import di.ActivityRetainedComponent
import di.ApplicationComponent
import generated.GeneratedComponentManager
import keys.ViewModelBuilder
import support.ApiSettings

/** Creates the retained component with its saved-state holder, which keeps the creation extras. */
class ViewModelContextFactory(private val kind: Int, private val context: ComponentActivity) : V_2 {
    override fun create(modelClass: Class<*>, extras: v1.b_2): T_2 {
        val holder = TaggedHolder(kind, false)
        holder.extras = extras
        val app = (context.application as GeneratedComponentManager).generatedComponent() as ApplicationComponent
        return RetainedComponentViewModel(ActivityRetainedComponent(app), holder)
    }
}

interface ViewModelEntryPoint

/** Models named in [keys] come from the view model component; any other goes to [delegate]. */
class ViewModelFactory(
    private val keys: ViewModelBuilder,
    private val delegate: ViewModelProvider.Factory,
    private val componentBuilder: ApiSettings,
) : ViewModelProvider.Factory {
    override fun create(modelClass: Class<*>, extras: v1.b_2): T_2 {
        if (!keys.contains(modelClass)) return delegate.create(modelClass, extras)
        val provider = (componentBuilder.applicationComponent as ApplicationComponent).viewModelProviders()[modelClass.name]
            ?: throw IllegalStateException("Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found.")
        return provider.get()
    }
}
