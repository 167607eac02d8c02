package app.network.state

import status.ConnectionStatus

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each status to a boolean and forwards it downstream; the third status
 * maps to [fallback].
 */
class StatusToBooleanMapper(
    private val downstream: FlowCollector<Boolean>,
    private val fallback: Boolean
) : FlowCollector<ConnectionStatus> {

    override suspend fun emit(value: ConnectionStatus) {
        // No else branch, so a new status breaks compilation until mapped here.
        downstream.emit(
            when (value) {
                ConnectionStatus.Available -> true
                ConnectionStatus.Unavailable -> false
                // Losing takes the caller-chosen fallback instead of a fixed value.
                ConnectionStatus.Losing -> fallback
            }
        )
    }

}
