// Stand-in for kotlinx.serialization.internal serializers under R8 names: String (n0), List/Set (c_2), Map (G_2),
// serializerNotRegistered (Y_2).
package K5

import G5.Serializer
import G5.a_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

class n0 private constructor() {
    companion object {
        @JvmField
        val a: a_2<String> = Serializer(String.serializer())
    }
}

/** Collection serializer of [element]: kind 2 = Set, otherwise List. */
@Suppress("UNCHECKED_CAST")
class c_2(element: a_2<*>, kind: Int) : Serializer<Any?>(
    (if (kind == 2) SetSerializer(element as KSerializer<Any?>) else ListSerializer(element as KSerializer<Any?>)) as KSerializer<Any?>
)

/**
 * kind is ignored: every map is a LinkedHashMap via MapSerializer, unlike kotlinx's separate
 * HashMapSerializer.
 */
@Suppress("UNCHECKED_CAST")
class G_2(key: a_2<*>, value: a_2<*>, kind: Int) : Serializer<Any?>(
    MapSerializer(key as KSerializer<Any?>, value as KSerializer<Any?>) as KSerializer<Any?>
)

object Y_2 {
    @JvmStatic
    fun g(kClass: t5.b_2): Nothing = throw SerializationException(
        "Serializer for class '${kClass.simpleName}' is not found.\n" +
            "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
    )
}
