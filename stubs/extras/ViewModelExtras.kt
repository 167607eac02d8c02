// Stands in for androidx.lifecycle.viewmodel.MutableCreationExtras and its keys.
package extras

class ViewModelExtras(initial: v1.b_2 = v1.a_2.b) : v1.b_2() {
    init {
        map.putAll(initial.map)
    }

    operator fun set(key: String, value: Any?) {
        map[key] = value
    }

    /**
     * Keys are plain strings here, where androidx uses CreationExtras.Key objects.
     */
    companion object {
        const val VIEW_MODEL_KEY = "androidx.lifecycle.ViewModelProvider.ViewModelKey"
        const val APPLICATION_KEY = "androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Application"
        const val VIEW_MODEL_STORE_OWNER_KEY = "androidx.lifecycle.ViewModelStoreOwner"
    }
}
