// Stands in for androidx.lifecycle.ViewModelLazy (what `by viewModels()` returns).
package lazy

import androidx.lifecycle.T_2
import androidx.lifecycle.V_2
import androidx.lifecycle.Y_2
import app.core.TaggedHolder

/** Creates the model on first [value] through ViewModelProvider (TaggedHolder kind 29) and keeps it. */
class ViewModelLazy(
    private val viewModelClass: t5.b_2,
    private val storeProducer: () -> Any,
    private val factoryProducer: () -> Any,
    private val extrasProducer: () -> Any,
) : Lazy<T_2> {
    private var cached: T_2? = null

    override val value: T_2
        get() = cached ?: TaggedHolder(storeProducer() as Y_2, factoryProducer() as V_2, extrasProducer() as v1.b_2)
            .createViewModel(viewModelClass).also { cached = it }

    override fun isInitialized() = cached != null
}
