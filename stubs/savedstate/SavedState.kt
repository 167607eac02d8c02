// Stands in for androidx.savedstate: SavedStateRegistry(Owner) and ViewTreeSavedStateRegistryOwner.
package savedstate

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewTreeOwners
import dranerix.kshdriver.ir.R

interface SavedStateRegistryOwner {
    val savedStateRegistry: SavedStateRegistry
}

/** Keeps the state restored in onCreate for its keys and gathers the providers' state on save. */
class SavedStateRegistry {
    private var restored: Bundle? = null
    private val providers = LinkedHashMap<String, () -> Bundle>()

    fun consumeRestoredStateForKey(key: String): Bundle? {
        val state = restored?.getBundle(key)
        restored?.remove(key)
        return state
    }

    fun registerSavedStateProvider(key: String, provider: () -> Bundle) {
        require(providers.putIfAbsent(key, provider) == null) { "SavedStateProvider with the given key is already registered" }
    }

    fun performRestore(saved: Bundle?) {
        restored = saved?.getBundle(KEY)
    }

    fun performSave(out: Bundle) {
        val state = Bundle()
        restored?.let { state.putAll(it) }
        providers.forEach { (key, provider) -> state.putBundle(key, provider()) }
        if (!state.isEmpty) out.putBundle(KEY, state)
    }

    private companion object {
        const val KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key"
    }
}

object SavedStateTreeOwner {
    @JvmStatic fun find(view: View): SavedStateRegistryOwner? =
        ViewTreeOwners.findTag(view, R.id.view_tree_saved_state_registry_owner) as SavedStateRegistryOwner?

    @JvmStatic fun set(view: View, owner: SavedStateRegistryOwner?) = view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
