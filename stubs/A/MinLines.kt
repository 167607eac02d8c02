// Stands in for Compose foundation's MinLinesConstrainer: the inputs of a one-entry cache ([h] the last one).
package A

class b_2(@JvmField val a: J0.j_2, @JvmField val b: y0.C_2, @JvmField val c: J0.b_2, @JvmField val d: C0.d_2) {
    companion object {
        @JvmField var h: b_2? = null
    }
}
