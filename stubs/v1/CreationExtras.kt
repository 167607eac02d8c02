// Stands in for androidx.lifecycle.viewmodel.CreationExtras (b_2) and CreationExtras.Empty (a_2) under R8 names.
package v1

/** CreationExtras: values a factory reads while it creates a view model. */
abstract class b_2 {
    @JvmField val map: MutableMap<String, Any?> = LinkedHashMap()

    operator fun get(key: String): Any? = map[key]
}

/** CreationExtras.Empty; [b] is its instance. */
class a_2 private constructor() : b_2() {
    companion object {
        @JvmField val b: b_2 = a_2()
    }
}
