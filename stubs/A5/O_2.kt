// Stands in for kotlinx.coroutines.flow.MutableSharedFlow under its R8 name, emit as d; hands on to the real flow.
package A5

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class O_2<T>(private val flow: MutableSharedFlow<T>) : MutableSharedFlow<T> by flow {
    suspend fun d(value: T) = flow.emit(value)
}
