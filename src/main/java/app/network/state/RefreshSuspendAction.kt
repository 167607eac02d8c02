package app.network.state

import A5.O_2

import events.RefreshEvent

import repository.StateRepository

import kotlinx.coroutines.CoroutineScope

/**
 * Emits a new [RefreshEvent] into the repository's event flow.
 */
class RefreshSuspendAction(
    private val repo : StateRepository
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The type argument is erased, so this cast checks only for O_2 at runtime.
        val events = repo.events as O_2<RefreshEvent>
        // Each call emits a newly constructed RefreshEvent instance.
        events.d(RefreshEvent())
    }

}
