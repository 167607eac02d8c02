package app.driver.dto

import kotlinx.serialization.Serializable

/** The update check's answer: whether an update is due, whether it is forced, where to get it. */
@Serializable
data class CheckAppUpdatingResponse(
    val hasUpdate: Boolean = false,
    val force: Boolean = false,
    val url: String = "",
)

@Serializable
data class ErrorResponse(val message: String? = null)
