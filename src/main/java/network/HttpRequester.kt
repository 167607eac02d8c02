package network

import io.ktor.client.HttpClient
import prefs.PrefManager

/** Reads the stored auth token for requests made with [client]. */
class HttpRequester(client: HttpClient, kind: Int, private val prefManager: PrefManager) {
    fun getToken(): String? = prefManager.getToken()
}
