// Stand-in for an R8-merged type: logback Context (whose class loader loadInstance uses); n is its
// StatusManager (listeners e, guarded by lock f), as TaggedHolder's status calls use it.
package b2

interface d_2 {
    val n: G2.d_2? get() = null
}
