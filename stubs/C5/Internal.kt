// Stands in for kotlin.NoWhenBranchMatchedException and kotlinx.coroutines' LockFreeLinkedListNode under R8 names.
package C5

typealias B_2 = kotlin.NoWhenBranchMatchedException

/** A node of a circular list: [k] is the raw next pointer, [m] the next node; a lone node points to itself. */
open class l_2 {
    @JvmField var a: Any = this

    fun k(): Any = a

    fun m(): l_2 = a as l_2
}
