// Stands in for androidx.savedstate's SavedStateRegistryOwner and ViewTreeSavedStateRegistryOwner.
package savedstate

import android.view.View
import androidx.lifecycle.ViewTreeOwners
import dranerix.kshdriver.ir.R

/**
 * Empty here, unlike androidx's, which exposes savedStateRegistry.
 */
interface SavedStateRegistryOwner

object SavedStateTreeOwner {
    @JvmStatic fun find(view: View): SavedStateRegistryOwner? =
        ViewTreeOwners.findTag(view, R.id.view_tree_saved_state_registry_owner) as SavedStateRegistryOwner?

    @JvmStatic fun set(view: View, owner: SavedStateRegistryOwner?) = view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
