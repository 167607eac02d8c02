// Stands in for kotlinx.coroutines' LockFreeLinkedListNode under an R8 name.
package C5

/** A node of a circular list: [k] is the raw next pointer, [m] the next node; a lone node points to itself. */
open class l_2 {
    @JvmField var a: Any = this

    fun k(): Any = a

    fun m(): l_2 = a as l_2
}
