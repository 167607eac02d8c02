// Stands in for the producers that activity-ktx's `viewModels()` inlines: 0 factory, 1 store, 2 creation extras.
package ui

import dranerix.kshdriver.ir.corefeature.presentation.activity.MainActivity

class OwnerProvider(private val activity: MainActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.getDefaultViewModelProviderFactory()
        1 -> activity.viewModelStore
        else -> activity.getDefaultViewModelCreationExtras()
    }
}
