package splasheffect

import android.content.Context
import android.net.Uri
import app.driver.dto.CheckAppUpdatingResponse
import app.driver.util.Resource
import dranerix.kshdriver.ir.corefeature.presentation.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import splash.SplashViewModel
import state.NetworkStateViewModel

/** Once the splash shows: refreshes the activity's network state. */
class ActivityLaunchEffect(private val activity: MainActivity, completion: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.viewModel.value as NetworkStateViewModel).refresh()
    }
}

/** Waits for the splash's update check, then leaves the splash: to the update screen when one is due, else (or on error) to the main screen. */
class ContextLaunchEffect(
    private val context: Context,
    private val viewModel: SplashViewModel,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.uiState.filterNotNull().first()
        val update = ((result as? Resource.Success<*>)?.data as? CheckAppUpdatingResponse)?.takeIf { it.hasUpdate }
        val route = if (update != null) "update_screen/${update.force}/${Uri.encode(update.url)}" else "main_screen"
        y1.C_2.find(context).navigate(route, "splash_screen", true)
    }
}
