// Stands in for androidx.lifecycle InitializerViewModelFactory(initializers) under an R8 name.
// owner: helpers
package I2

class a_2(@JvmField val a: Array<s2.a_2>)
