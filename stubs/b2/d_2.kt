// Stand-in for an R8-merged type: logback Context (whose class loader loadInstance uses); n is its StatusManager.
package b2

interface d_2 {
    val n: G2.d_2? get() = null
}
