/*
 * A serializable request body holding a single token.
 */
package app.profile.compat

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCheckRequest(val token: String)
