/*
 * Defines Resource, the result type that is either Success with data or Error with a UiText and an
 * optional code. The file also holds the exception that asks for a retry and a process-wide logout
 * event stream.
 */
package app.driver.util

import app.driver.ui.UiText
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val message: UiText, val code: Int? = null) : Resource<Nothing>()
}

/** Asks the caller to repeat the request. */
class RetryRequestException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** Session events the UI observes. */
object SessionEvents {
    private val _logouts = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val logouts: SharedFlow<Unit> = _logouts

    fun logout() {
        // tryEmit never suspends. If there are no subscribers, or the single buffer slot is still
        // full, the event is dropped.
        _logouts.tryEmit(Unit)
    }
}
