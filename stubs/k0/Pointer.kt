// Stands in for compose pointer input pieces (PointerInputChange, a gesture event sender) under R8 names.
package k0

/** PointerInputChange: [b] uptime ms, [c] position (packed Offset), [d] pressed, [e] previously pressed. */
class m_2(@JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Boolean, @JvmField val e: Boolean)

/** A gesture node whose [a] takes its events. */
class f(@JvmField val a: s.c_2)
