// Stands in for Hilt's HiltViewModelFactory: the owner's default (Hilt) factory.
package K3

class f(private val delegate: androidx.lifecycle.V_2) : androidx.lifecycle.V_2 by delegate
