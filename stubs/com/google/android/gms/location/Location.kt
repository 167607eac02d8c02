// Stands in for Play Services location's LocationRequest, LocationResult and LocationCallback.
package com.google.android.gms.location

import android.location.Location
import android.os.WorkSource

/** The request as LocationRequest.Builder fills it; the stand-in client reads the fields it honours. */
class LocationRequest(
    @JvmField val priority: Int,
    @JvmField val intervalMillis: Long,
    @JvmField val minUpdateIntervalMillis: Long,
    maxUpdateDelayMillis: Long,
    durationMillis: Long,
    expireAtMillis: Long,
    @JvmField val maxUpdates: Int,
    @JvmField val minUpdateDistanceMeters: Float,
    waitForAccurateLocation: Boolean,
    maxUpdateAgeMillis: Long,
    granularity: Int,
    throttleBehavior: Int,
    bypass: Boolean,
    workSource: WorkSource?,
    impersonation: Any?,
)

/** The fixes of one delivery, oldest first. */
class LocationResult(@JvmField val l: List<Location>)

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult) {}
}
