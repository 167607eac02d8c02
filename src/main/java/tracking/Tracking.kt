package tracking

import android.location.Location
import dranerix.kshdriver.ir.locationfeature.service.DriverLocationService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine body launched for one fix: queue it and upload it. */
class LocationUpdateBlock(
    private val service: DriverLocationService,
    private val location: Location,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.locationStore.uploadLiveLocation(location)
    }
}
