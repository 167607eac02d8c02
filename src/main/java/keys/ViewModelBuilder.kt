package keys

/** The view model classes that the app's graph creates. */
class ViewModelBuilder(private val classes: Set<Class<*>>) {
    fun contains(modelClass: Class<*>): Boolean = modelClass in classes
}
