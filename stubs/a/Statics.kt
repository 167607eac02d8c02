// Stands in for R8-merged statics: HandlerCompat.createAsync and Velocity(x, y) packing.
package a

import android.os.Build
import android.os.Handler
import android.os.Looper

object a_2 {
    /** HandlerCompat.createAsync(looper). */
    @JvmStatic
    fun l(looper: Looper): Handler = if (Build.VERSION.SDK_INT >= 28) Handler.createAsync(looper) else Handler(looper)

    /** Velocity(x, y) as a packed Long. */
    @JvmStatic
    fun a(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
