// Stands in for Compose foundation's Modifier.background.
package androidx.compose.foundation

import R.Chain
import R.l_2

object a_2 {
    @JvmStatic
    fun a(modifier: l_2, color: Long, shape: Any?): l_2 =
        modifier.d(Chain(listOf("background(#" + java.lang.Long.toHexString(color ushr 32) + ")")))
}
