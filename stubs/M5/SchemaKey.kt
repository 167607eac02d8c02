// Stands in for kotlinx.serialization.json.internal.DescriptorSchemaCache.Key under an R8 name.
package M5

/** [a] is the key of the JSON alternative-names map kept per descriptor. */
class i_2 {
    companion object {
        @JvmField val a = i_2()
    }
}
