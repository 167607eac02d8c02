// Stand-in for kotlin.reflect.KClass under its R8 name (non-generic); n5.d_2 implements it.
package t5

import kotlin.reflect.KClass

interface b_2 : KClass<Any>
