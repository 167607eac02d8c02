package app.network.state

import A5.O_2

import events.ResetEvent

import repository.StateRepository

import kotlinx.coroutines.CoroutineScope

/**
 * Emits [ResetEvent] into the repository's event flow.
 */
class ResetSuspendAction(
    private val repo : StateRepository
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Type argument is erased; at runtime this cast checks only for O_2.
        val events = repo.events as O_2<ResetEvent>
        events.d(ResetEvent)
    }
}
