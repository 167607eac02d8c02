// Stands in for Compose ui's LocalLifecycleOwner and LocalContext.
package androidx.compose.ui.platform

import F.c1_2
import runtime.Locals

object AndroidCompositionLocals_androidKt {
    @JvmField val b: c1_2 = Locals.context

    @JvmStatic
    fun getLocalLifecycleOwner(): c1_2 = Locals.lifecycleOwner
}
