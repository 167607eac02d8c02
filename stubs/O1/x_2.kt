// Stand-in for an R8-merged static class: ContextCompat.checkSelfPermission (g) and kotlinx serializerOrNull (u, v).
package O1

import G5.a_2
import G5.wrap
import android.content.Context
import android.os.Process
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializerOrNull

object x_2 {
    @JvmStatic
    fun g(context: Context, permission: String): Int = context.checkPermission(permission, Process.myPid(), Process.myUid())

    @JvmStatic
    fun u(module: R3.c_2, type: n5.y_2): a_2<*>? = module.a.serializerOrNull(type)?.wrap()

    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun v(kClass: t5.b_2): a_2<*>? = (kClass as n5.d_2).a.kotlin.serializerOrNull()?.wrap()
}
