// Stands in for kotlinx.coroutines' MutableSharedFlow and its MutableSharedFlow(...) factory.
@file:OptIn(ExperimentalForInheritanceCoroutinesApi::class)

package flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow as KMutableSharedFlow

interface MutableSharedFlow : KMutableSharedFlow<Any?>

object SharedFlowFactory {
    /** Bits of [mask] mark defaulted arguments; [overflow] is a BufferOverflow ordinal + 1 (0 = none). */
    @JvmStatic
    fun create(replay: Int, extraBufferCapacity: Int, overflow: Int, mask: Int): MutableSharedFlow {
        val policy = if (mask and 4 != 0 || overflow == 0) BufferOverflow.SUSPEND else BufferOverflow.entries[overflow - 1]
        val flow = KMutableSharedFlow<Any?>(if (mask and 1 != 0) 0 else replay, if (mask and 2 != 0) 0 else extraBufferCapacity, policy)
        return object : MutableSharedFlow, KMutableSharedFlow<Any?> by flow {}
    }
}
