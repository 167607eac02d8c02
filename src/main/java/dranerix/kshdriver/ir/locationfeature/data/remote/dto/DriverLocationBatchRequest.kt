package dranerix.kshdriver.ir.locationfeature.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Request body carrying a batch of driver locations.
 */
@Serializable
data class DriverLocationBatchRequest(
    val locations: List<DriverLocationRequest>
)
