package state

import androidx.lifecycle.T_2
import app.network.state.RefreshSuspendAction
import app.network.state.ResetSuspendAction
import app.network.state.StatusToBooleanMapper
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.StateRepository

/** The connection as a boolean from the repository's statuses; refresh and reset are sent to its events. */
class NetworkStateViewModel(private val repository: StateRepository) : T_2() {
    /** True while connected; a network that is being lost still counts as connected. */
    val isConnected: StateFlow<Boolean> = flow { repository.status.collect(StatusToBooleanMapper(this, true)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    fun refresh() = viewModelScope.launch { RefreshSuspendAction(repository)(this) }

    fun reset() = viewModelScope.launch { ResetSuspendAction(repository)(this) }
}
