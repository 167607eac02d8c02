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
open class Serializer<T>(@JvmField val real: KSerializer<T>) : a_2<T>, KSerializer<T> by real {
    override val descriptor: Descriptor = object : Descriptor, SerialDescriptor by real.descriptor {
        override fun equals(other: Any?) = other === this || real.descriptor == other
        override fun hashCode() = real.descriptor.hashCode()
        override fun toString() = real.descriptor.toString()
    }
    override fun equals(other: Any?) = other is Serializer<*> && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}

fun <T> KSerializer<T>.wrap(): a_2<T> = this as? a_2<T> ?: Serializer(this)
