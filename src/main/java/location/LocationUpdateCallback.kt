package location

import app.core.TaggedHolder
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import dranerix.kshdriver.ir.locationfeature.service.DriverLocationService

/** The service's injector: its component is cast through it. */
interface GeneratedServiceComponent

/** Hands each delivery to TaggedHolder kind 25, which uploads every fix in the service's scope. */
class LocationUpdateCallback(@JvmField val service: DriverLocationService) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        TaggedHolder(25, result).a(this)
    }
}
