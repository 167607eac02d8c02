// Stands in for androidx.collection (ScatterMapKt.EmptyGroup, MutableScatterSet, MutableScatterMap) under R8 names.
package n

/** EmptyGroup: the metadata of a map with no storage. */
object E_2 {
    @JvmField val a = longArrayOf(-0x7F7F7F7F7F7F7F01L, -1L)
}

/** MutableScatterSet<Any?>. */
class B_2 {
    private val items = LinkedHashSet<Any?>()
    fun a(element: Any?): Boolean = items.add(element)
    fun j(element: Any?): Boolean = items.remove(element)
    fun g(): Boolean = items.isEmpty()
}

/** MutableScatterMap<Any, Any>: metadata [a] (Empty 0x80, Deleted 0xFE, Sentinel 0xFF, Full = h2), keys [b], values [c]. */
class y_2 {
    @JvmField var a: LongArray = E_2.a
    @JvmField var b: Array<Any?> = arrayOfNulls(0)
    @JvmField var c: Array<Any?> = arrayOfNulls(0)
    private var cap = 0
    private var size = 0
    private var used = 0

    private fun meta(i: Int) = ((a[i shr 3] shr ((i and 7) shl 3)) and 0xFF).toInt()

    private fun setMeta(i: Int, v: Int) {
        for (j in intArrayOf(i, ((i - 7) and cap) + (7 and cap))) {
            val s = (j and 7) shl 3
            a[j shr 3] = (a[j shr 3] and (0xFFL shl s).inv()) or (v.toLong() shl s)
        }
    }

    private fun hash(key: Any?) = (key?.hashCode() ?: 0) * -862048943

    private fun find(key: Any?): Int {
        if (cap == 0) return -1
        val h = hash(key)
        var i = (h ushr 7) % cap
        repeat(cap) {
            val m = meta(i)
            if (m == 0x80) return -1
            if (m == (h and 0x7F) && b[i] == key) return i
            i = (i + 1) % cap
        }
        return -1
    }

    private fun grow() {
        val oldKeys = b
        val oldValues = c
        val oldFull = BooleanArray(cap) { meta(it) < 0x80 }
        var n = 7
        while ((if (n == 7) 6 else n - n / 8) <= size) n = n * 2 + 1
        cap = n
        size = 0
        used = 0
        a = LongArray((n + 15) / 8) { -0x7F7F7F7F7F7F7F80L }
        setMeta(n, 0xFF)
        b = arrayOfNulls(n)
        c = arrayOfNulls(n)
        for (i in oldFull.indices) if (oldFull[i]) {
            val slot = d(oldKeys[i]).inv()
            b[slot] = oldKeys[i]
            c[slot] = oldValues[i]
        }
    }

    /** findInsertIndex: the key's index, or the inverse of a slot reserved for it. */
    fun d(key: Any?): Int {
        val found = find(key)
        if (found >= 0) return found
        if (cap == 0 || used + 1 > (if (cap == 7) 6 else cap - cap / 8)) grow()
        val h = hash(key)
        var i = (h ushr 7) % cap
        while (meta(i) < 0x80) i = (i + 1) % cap
        if (meta(i) == 0x80) used++
        size++
        setMeta(i, h and 0x7F)
        return i.inv()
    }

    /** get. */
    fun e(key: Any?): Any? = find(key).let { if (it < 0) null else c[it] }

    /** remove(key). */
    fun g(key: Any?): Any? = find(key).let { if (it < 0) null else h(it) }

    /** removeValueAt: marks the slot Deleted without moving storage. */
    fun h(index: Int): Any? {
        val old = c[index]
        setMeta(index, 0xFE)
        b[index] = null
        c[index] = null
        size--
        return old
    }
}
