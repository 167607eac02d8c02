package app.network.state

import events.ResetEvent

import repository.StateRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Emits [ResetEvent] into the repository's event flow.
 */
class ResetSuspendAction(
    private val repo : StateRepository
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Type argument is erased; at runtime this cast checks only for MutableSharedFlow.
        val events = repo.events as MutableSharedFlow<ResetEvent>
        events.emit(ResetEvent)
    }
}
