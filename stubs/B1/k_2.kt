// Stands in for compose's Latch (lock [b], waiting continuations [c]) under an R8 name.
package B1

class k_2 {
    @JvmField val b = Any()
    @JvmField val c: MutableList<Any?> = ArrayList()
}
