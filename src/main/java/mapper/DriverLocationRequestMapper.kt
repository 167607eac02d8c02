package mapper

import app.queue.QueuedLocationEntity
import dranerix.kshdriver.ir.locationfeature.data.remote.dto.DriverLocationRequest

/** A queued row to its request; the queue's bookkeeping fields stay behind. */
object DriverLocationRequestMapper {
    fun toRequest(entity: QueuedLocationEntity): DriverLocationRequest = with(entity) {
        DriverLocationRequest(
            truckId, latitude, longitude, accuracy, altitude, speed, bearing, time,
            elapsedRealtimeNanos, verticalAccuracyMeters, speedAccuracyMetersPerSecond,
            bearingAccuracyDegrees, provider,
        )
    }
}
