package app.queue

// A data class: equals, hashCode and toString take every field in declaration order; null fields print as "null".
data class QueuedLocationEntity(
    @JvmField val id: Long = 0L,
    @JvmField val truckId: String,
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val accuracy: Double?,
    @JvmField val altitude: Double?,
    @JvmField val speed: Double?,
    @JvmField val bearing: Double?,
    @JvmField val time: String,
    @JvmField val elapsedRealtimeNanos: String,
    @JvmField val verticalAccuracyMeters: Double?,
    @JvmField val speedAccuracyMetersPerSecond: Double?,
    @JvmField val bearingAccuracyDegrees: Double?,
    @JvmField val provider: String?,
    @JvmField val createdAtMillis: Long,
    @JvmField val retryCount: Int = 0,
    @JvmField val lastAttemptAtMillis: Long? = null,
)
