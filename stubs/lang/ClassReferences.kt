// Stands in for kotlin.jvm.internal.Reflection.getOrCreateKotlinClass under the name the app's Java code uses.
package lang

object ClassReferences {
    @JvmStatic
    fun classOf(type: Class<*>): t5.b_2 = n5.u_2.a(type)
}
