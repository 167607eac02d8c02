/*
 * The truck list reply: trucks under data, each with an optional id and name.
 */
package dranerix.kshdriver.ir.locationfeature.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * If data is missing from the JSON, it decodes as an empty list.
 */
@Serializable
data class TruckListResponse(val data: List<Truck> = emptyList())

@Serializable
data class Truck(val id: String? = null, val name: String? = null)
