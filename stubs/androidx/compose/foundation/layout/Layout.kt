// Stands in for Compose foundation-layout's fillMaxSize, padding and size modifiers.
package androidx.compose.foundation.layout

import R.Chain
import R.l_2

object a_2 {
    @JvmField val b: l_2 = Chain(listOf("fillMaxSize"))

    @JvmStatic
    fun f(modifier: l_2, all: Float): l_2 = modifier.d(Chain(listOf("padding(${all}dp)")))

    @JvmStatic
    fun i(size: Float): l_2 = Chain(listOf("size(${size}dp)"))
}
