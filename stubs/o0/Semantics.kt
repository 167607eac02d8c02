// Stands in for Compose's MeasurePolicy and semantics property receiver/key.
package o0

/** MeasurePolicy. */
interface B_2

/** SemanticsPropertyKey. */
class I_2(name: String)

/** SemanticsConfiguration: [h] sets a property. */
open class H_2 {
    @JvmField val values = LinkedHashMap<I_2, Any?>()

    companion object {
        @JvmStatic
        fun h(receiver: H_2, key: I_2, value: Any?) {
            receiver.values[key] = value
        }
    }
}
