// Stands in for Compose's Modifier.graphicsLayer (only scaleX/scaleY are given here).
package androidx.compose.ui.graphics

import R.Chain
import R.l_2

object a_2 {
    @JvmStatic
    fun b(modifier: l_2, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, shape: Any?, clip: Boolean, mask: Int): l_2 =
        modifier.d(Chain(listOf("scale(%.3f, %.3f)".format(java.util.Locale.ROOT, scaleX, scaleY))))
}
