// Stands in for R8 outline helpers: string concatenation and the composite key hash setter.
package k

import F.r_2

object j_2 {
    @JvmStatic
    fun e(a: String?, b: String?, c: String?): String = a + b + c

    /** Stores the composite key hash and sets it on the current node. */
    @JvmStatic
    fun i(hash: Int, composer: r_2, value: Int, setter: q0.h_2) {
        composer.e0(hash)
        F.d_2.S(composer, value, setter)
    }
}
