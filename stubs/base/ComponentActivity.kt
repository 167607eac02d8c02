// Stands in for androidx.activity.ComponentActivity: lifecycle, retained view-model store, context listeners, back dispatcher.
package base

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Y_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.j_2
import androidx.lifecycle.o_2
import androidx.lifecycle.t_2
import b.D_2
import b.F_2
import contextaware.ContextAwareHelper
import extras.ViewModelExtras
import savedstate.SavedStateRegistryOwner

open class ComponentActivity : android.app.Activity(), t_2, Z_2, j_2, SavedStateRegistryOwner, F_2 {
    @JvmField val contextAwareHelper = ContextAwareHelper()
    /**
     * The real ComponentActivity's default factory is a SavedStateViewModelFactory, so models
     * there can get a SavedStateHandle, which this factory never gives.
     */
    @JvmField val defaultFactory: Lazy<ViewModelProvider.Factory> = lazy { ViewModelProvider.NewInstanceFactory(application) }
    private val lifecycleRegistry = Lifecycle(this)
    private var store: Y_2? = null
    private val backDispatcher by lazy { D_2 { super.onBackPressed() } }

    /** The store survives a configuration change: it is handed over as the non-configuration instance. */
    val viewModelStore: Y_2
        get() {
            checkNotNull(application) { "Your activity is not yet attached to the Application instance." }
            return store ?: ((lastNonConfigurationInstance as? Y_2) ?: Y_2()).also { store = it }
        }

    override fun e(): Y_2 = viewModelStore

    override fun f(): Lifecycle = lifecycleRegistry

    override fun a(): v1.b_2 = getDefaultViewModelCreationExtras()

    open fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = defaultFactory.value

    /**
     * The real extras also carry the saved-state registry owner and, when the intent has extras,
     * those as default arguments; this stub sets neither.
     */
    open fun getDefaultViewModelCreationExtras(): ViewModelExtras = ViewModelExtras().also { extras ->
        application?.let { extras[ViewModelExtras.APPLICATION_KEY] = it }
        extras[ViewModelExtras.VIEW_MODEL_STORE_OWNER_KEY] = this
    }

    override fun b(): D_2 = backDispatcher

    @Deprecated("Back goes through the dispatcher")
    override fun onBackPressed() = backDispatcher.onBackPressed()

    override fun onRetainNonConfigurationInstance(): Any? = store

    override fun onCreate(savedInstanceState: Bundle?) {
        contextAwareHelper.dispatchOnContextAvailable(this)
        super.onCreate(savedInstanceState)
        lifecycleRegistry.moveTo(o_2.CREATED)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.moveTo(o_2.STARTED)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.moveTo(o_2.RESUMED)
    }

    override fun onPause() {
        lifecycleRegistry.moveTo(o_2.STARTED)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.moveTo(o_2.CREATED)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleRegistry.moveTo(o_2.DESTROYED)
        contextAwareHelper.clearAvailableContext()
        if (!isChangingConfigurations) store?.clear()
        super.onDestroy()
    }
}
