// Stands in for androidx.lifecycle's ViewModel, ViewModelStore(Owner), ViewModelProvider(+Factory) under R8 names.
package androidx.lifecycle

import android.app.Application
import extras.ViewModelExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** ViewModel: [viewModelScope] runs on the main looper and is cancelled when the model is cleared. */
abstract class T_2 {
    private var scope: CoroutineScope? = null
    private var cleared = false

    val viewModelScope: CoroutineScope
        @Synchronized get() = scope ?: CoroutineScope(SupervisorJob() + runtime.MainLooperDispatcher).also {
            scope = it
            if (cleared) it.cancel()
        }

    @Synchronized
    fun clear() {
        cleared = true
        scope?.cancel()
    }
}

/** ViewModelProvider.Factory. */
interface V_2 {
    fun create(modelClass: Class<*>, extras: v1.b_2): T_2
}

/** ViewModelStore: models by key; a replaced or cleared model is cleared. */
class Y_2 {
    private val map = LinkedHashMap<String, T_2>()

    fun put(key: String, model: T_2) {
        map.put(key, model)?.takeIf { it !== model }?.clear()
    }

    operator fun get(key: String): T_2? = map[key]

    fun clear() {
        map.values.forEach { it.clear() }
        map.clear()
    }
}

/** ViewModelStoreOwner; [e] is getViewModelStore. */
interface Z_2 {
    fun e(): Y_2
}

/** HasDefaultViewModelProviderFactory; [a] is getDefaultViewModelCreationExtras. */
interface j_2 {
    fun a(): v1.b_2
}

/** ViewModelProvider(store, factory, extras): [get] gives the model kept under the key, created once (null factory: NewInstanceFactory). */
class ViewModelProvider(
    private val store: Y_2,
    private val factory: V_2?,
    private val extras: v1.b_2,
) {
    interface Factory : V_2

    fun get(key: String, modelClass: Class<*>): T_2 {
        val existing = store[key]
        if (modelClass.isInstance(existing)) return existing!!
        val withKey = ViewModelExtras(extras).also { it[ViewModelExtras.VIEW_MODEL_KEY] = key }
        val model = (factory ?: NewInstanceFactory(null)).create(modelClass, withKey)
        store.put(key, model)
        return model
    }

    /** AndroidViewModelFactory: the model's (Application) constructor when it has one, else its no-arg one. */
    class NewInstanceFactory(private val application: Application?) : Factory {
        override fun create(modelClass: Class<*>, extras: v1.b_2): T_2 {
            val app = application ?: extras[ViewModelExtras.APPLICATION_KEY] as Application?
            val withApp = modelClass.constructors.firstOrNull {
                it.parameterTypes.size == 1 && Application::class.java.isAssignableFrom(it.parameterTypes[0])
            }
            return try {
                (if (app != null && withApp != null) withApp.newInstance(app) else modelClass.getDeclaredConstructor().newInstance()) as T_2
            } catch (e: ReflectiveOperationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }
    }
}
