package splash

import androidx.lifecycle.T_2
import app.driver.util.Resource
import app.driver.location.UpdateChecker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Runs the app's update check once; [uiState] is null while it runs, then the check's result. */
class SplashViewModel(private val updateChecker: UpdateChecker) : T_2() {
    private val state = MutableStateFlow<Resource<*>?>(null)
    val uiState: StateFlow<Resource<*>?> = state.asStateFlow()

    init {
        viewModelScope.launch {
            state.value = updateChecker.fetchUpdate(updateChecker.requester.getToken().orEmpty())
        }
    }
}
