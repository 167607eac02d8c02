package app.network.state

import events.RefreshEvent

import repository.StateRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Emits a new [RefreshEvent] into the repository's event flow.
 */
class RefreshSuspendAction(
    private val repo : StateRepository
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The type argument is erased, so this cast checks only for MutableSharedFlow at runtime.
        val events = repo.events as MutableSharedFlow<RefreshEvent>
        // Each call emits a newly constructed RefreshEvent instance.
        events.emit(RefreshEvent())
    }

}
