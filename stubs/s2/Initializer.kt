// Stands in for androidx.lifecycle.viewmodel.ViewModelInitializer under an R8 name.
package s2

class a_2
