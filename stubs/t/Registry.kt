// Stands in for an R8-named registry ([i_2]) of entries ([h_2]); [b] removes one.
package t

import java.util.concurrent.CopyOnWriteArrayList

open class h_2

class i_2 {
    @JvmField val a = CopyOnWriteArrayList<h_2>()

    fun b(entry: h_2): Boolean = a.remove(entry)
}
