// Stands in for GMS internal BaseProxy and the parcel helper under R8 names.
package W2

import android.os.IBinder

/** BaseProxy: [d] the remote binder, [e] its interface descriptor. */
open class a_2(@JvmField val d: IBinder, @JvmField val e: String)

/** The parcel helper; [a] is its class loader. */
object c_2 {
    @JvmField val a: ClassLoader? = c_2::class.java.classLoader
}
