package dranerix.kshdriver.ir.locationfeature.data.remote.dto

import kotlinx.serialization.Serializable

/** One location fix as the driver API takes it. */
@Serializable
data class DriverLocationRequest(
    val truckId: String,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double? = null,
    val altitude: Double? = null,
    val speed: Double? = null,
    val bearing: Double? = null,
    val time: String,
    val elapsedRealtimeNanos: String,
    val verticalAccuracyMeters: Double? = null,
    val speedAccuracyMetersPerSecond: Double? = null,
    val bearingAccuracyDegrees: Double? = null,
    val provider: String? = null,
)
