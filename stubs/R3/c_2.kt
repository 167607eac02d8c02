// Stand-in for kotlinx.serialization.modules.SerializersModule under its R8 name: holds the real module.
package R3

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

class c_2(@JvmField val a: SerializersModule) {
    constructor() : this(EmptySerializersModule())
}
