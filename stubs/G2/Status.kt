// Stands in for logback-core status classes (Status, StatusBase, BasicStatusManager) under R8 names.
package G2

/** Status. */
interface c_2

/** StatusBase(level, message, origin, throwable); [e] is the creation time in ms. */
class a_2(@JvmField val a: Int, @JvmField val b: String?, origin: w2.a_2?, @JvmField val d: Throwable?) : c_2 {
    @JvmField var e: Long = System.currentTimeMillis()
}

/** BasicStatusManager: [e] listeners under lock [f]; [a] tells each listener. */
class d_2 : k.o_2 {
    @JvmField val e = ArrayList<k.o_2>()
    @JvmField val f = L2.g_2(0)

    override fun a(status: c_2) {
        synchronized(f) { ArrayList(e) }.forEach { it.a(status) }
    }
}
