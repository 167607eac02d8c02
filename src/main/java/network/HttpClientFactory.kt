/*
 * Builds a CIO HttpClient that returns non-2xx responses instead of throwing. It decodes JSON
 * leniently and resolves relative request URLs against baseUrl().
 */
package network

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/** Builds the app's HttpClient; the driver API's base URL is the one setting [BASE_URL_PROPERTY]. */
object HttpClientFactory {
    const val BASE_URL_PROPERTY = "kshdriver.api.baseUrl"
    /**
     * This value is used only when the system property is unset.
     */
    const val DEFAULT_BASE_URL = "https://api.example/"

    @JvmStatic
    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL

    @JvmStatic
    fun create(): HttpClient = HttpClient(CIO) {
        // Callers must check the status themselves, because 4xx and 5xx responses arrive as
        // ordinary responses.
        expectSuccess = false
        // JSON keys that a DTO does not declare are skipped instead of failing decoding.
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        // A relative path such as api/app/check-update is appended to a base URL that ends in '/'.
        defaultRequest { url(baseUrl()) }
    }
}
