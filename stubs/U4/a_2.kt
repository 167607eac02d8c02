// Stand-in for io.ktor.util.reflect.TypeInfo under its R8 name: the class (a) and the full type (c).
package U4

class a_2(@JvmField val a: t5.b_2, @JvmField val c: n5.y_2?) {
    constructor(info: io.ktor.util.reflect.TypeInfo) : this(
        n5.d_2(info.type.java),
        info.kotlinType?.let { n5.y_2(n5.d_2(info.type.java), it.arguments, if (it.isMarkedNullable) 1 else 0) },
    )
}
