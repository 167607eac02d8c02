// Stand-in for an R8-merged static class: KSerializer.nullable (m), Compose Image (a).
package f6

import G5.a_2
import G5.wrap
import kotlinx.serialization.builtins.nullable

object d_2 {
    @JvmStatic
    fun <T : Any> m(serializer: a_2<T>): a_2<T?> = serializer.nullable.wrap()

    /** Image(painter, modifier, ...): the defaulted description, alignment, scale, alpha and filter are not drawn. */
    @JvmStatic
    fun a(painter: d0.b_2, modifier: R.l_2, description: Any?, alignment: Any?, alpha: Float, filter: Any?, composer: F.r_2, changed: Int) =
        runtime.Ui.Image(painter, modifier, composer)
}
