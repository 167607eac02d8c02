/*
 * Checks for an app update by sending the token in a JSON body on a GET request. The request sits
 * inside a lambda that runs only when retryPolicy.execute calls it, and getToken is handed over
 * with it. Each attempt is wrapped in retryPolicy.retry, which gets a count of 3, a start value of
 * 1000L and a multiplier of 2.0. A null from retry becomes an error resource with a generic
 * message string.
 */
package app.driver.location

import android.content.Context
import android.util.Log

import app.driver.ui.UiText
import app.driver.util.Resource
import app.profile.compat.UpdateCheckRequest

import dranerix.kshdriver.ir.R

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

import network.HttpRequester
import prefs.PrefManager

class UpdateChecker(context: Context, client: HttpClient, prefManager: PrefManager, val retryPolicy: RetryPolicy) {

    val client: HttpClient
    val requester: HttpRequester

    private val DEFAULT_RETRY_COUNT = 3
    private val BACKOFF_STRATEGY = 1000L
    private val BACKOFF_MULTIPLIER = 2.0


    init {
        this.client = client
        // The requester is only used here to supply tokens through getToken.
        this.requester = HttpRequester(client, 6, prefManager)
    }

    suspend fun fetchUpdate(token: String): Resource<*> {

        // Building the request as a lambda means retryPolicy.execute can send it again on each
        // attempt instead of reusing one response.
        val checkAppUpdating: suspend () -> HttpResponse = {
            Log.i("??????!!!!", "checkAppUpdating")
            client.get(UpdateEndpoints.checkUpdateUrl) {
                contentType(ContentType.Application.Json)
                setBody(UpdateCheckRequest(token))
            }
        }

        // Holds the latest attempt's result, which the retry block returns as its value.
        var lastResult: Resource<*>? = null

        return retryPolicy.retry(
            DEFAULT_RETRY_COUNT,
            BACKOFF_STRATEGY,
            BACKOFF_MULTIPLIER,
        ) {
            lastResult = retryPolicy.execute(checkAppUpdating, ::getToken)
            lastResult
        } ?: Resource.Error(UiText.StringResource(R.string.something_went_wrong))

    }

    private suspend fun getToken(): String? = requester.getToken()

}
