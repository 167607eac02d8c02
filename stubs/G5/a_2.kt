// Stand-in for kotlinx.serialization.KSerializer under its R8 name; hands every call on to a real serializer.
@file:OptIn(kotlinx.serialization.SealedSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package G5

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/** SerialDescriptor with d() = serialName and f() = isNullable. */
interface Descriptor : SerialDescriptor {
    fun d(): String = serialName
    fun f(): Boolean = isNullable
}

interface a_2<T> : KSerializer<T> {
    override val descriptor: Descriptor
}

/** A real serializer seen as an a_2. */
open class Serializer<T>(real: KSerializer<T>) : a_2<T>, KSerializer<T> by real {
    override val descriptor: Descriptor = object : Descriptor, SerialDescriptor by real.descriptor {}
}

fun <T> KSerializer<T>.wrap(): a_2<T> = this as? a_2<T> ?: Serializer(this)
