/*
 * Runs one HTTP request for the app-update check and turns the outcome into a Resource of
 * CheckAppUpdatingResponse, or into an exception for the caller. The caller supplies the request,
 * a token-refresh call and a RetryPolicy, which provides status messages, the token store and a
 * context for strings. Each invoke bumps the shared session counter, so only the first call after
 * it is zero counts as a first attempt. A RetryRequestException asks the caller to repeat the
 * request. A RetryPolicyException raised inside the try carries a ready error that is returned
 * instead of thrown.
 */
package app.driver.location

import android.util.Log
import app.driver.dto.CheckAppUpdatingResponse
import app.driver.dto.ErrorResponse
import app.driver.ui.UiText
import app.driver.util.Resource
import app.driver.util.RetryRequestException
import app.driver.util.SessionEvents
import dranerix.kshdriver.ir.R
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import kotlin.jvm.internal.Ref
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class HttpApiCall(
    private val session: Ref.IntRef,
    private val body: suspend () -> HttpResponse,
    private val retryPolicy: RetryPolicy,
    private val refreshBody: suspend () -> String
) {
    private val retryEnabled: Boolean = false

    suspend operator fun invoke(): Resource<CheckAppUpdatingResponse> {
        // Counts the attempts made for this request.
        session.element++
        try {
            val response = body()
            val status = response.status.value
            try {
                val text = response.bodyAsText()
                Json { ignoreUnknownKeys = true }.decodeFromString<ErrorResponse>(text)
            } catch (e: Exception) {
                // A body that doesn't parse leaves the decision to the status code.
            }
            // Any of these four statuses is returned straight away with the policy's message and
            // the numeric code, before the success check runs.
            if (listOf(HttpStatusCode.h, HttpStatusCode.j, HttpStatusCode.k, HttpStatusCode.l)
                    .contains(response.status)) {
                return Resource.Error(retryPolicy.statusMessage(response.status), code = status)
            }
            if (!response.status.isSuccess()) {
                if (response.status == HttpStatusCode.i) {
                    // Only the first attempt may refresh the token.
                    if (!retryEnabled || session.element != 1) {
                        // Caught by the RetryPolicyException handler below and returned as the
                        // result; with retryEnabled false, every status i response ends here.
                        throw RetryPolicyException(
                            Resource.Error(UiText.StringResource(R.string.error_session_expired), code = status)
                        )
                    }
                    val token = refreshBody()
                    if (token.isNotEmpty()) {
                        retryPolicy.tokenStore.saveToken(token)
                        throw RetryRequestException("Token refreshed, retrying request.")
                    }
                    SessionEvents.logout()
                    throw RetryPolicyException(
                        Resource.Error(UiText.StringResource(R.string.error_session_expired), code = status)
                    )
                }
                if (response.status == HttpStatusCode.m) {
                    return Resource.Error(UiText.StringResource(R.string.error_server), code = status)
                }
                if (response.status == HttpStatusCode.n || response.status == HttpStatusCode.o) {
                    throw RetryRequestException("Server temporary error ($status)")
                }
                // Any remaining failing status is shown with its numeric code filled into the
                // string resource.
                val string = retryPolicy.context.getString(R.string.error_with_code, status)
                throw RetryPolicyException(
                    Resource.Error(UiText.DynamicString(string), code = status)
                )
            }
            // Decoding failures of a successful response are returned as errors here, so they
            // never reach the outer JsonConvertException handler.
            return try {
                Resource.Success(response.body<CheckAppUpdatingResponse>())
            } catch (e: JsonConvertException) {
                Resource.Error(UiText.StringResource(R.string.error_parsing_response), code = status)
            } catch (e: Exception) {
                Resource.Error(UiText.StringResource(R.string.something_went_wrong), code = status)
            }
        } catch (e: RetryRequestException) {
            // Rethrown so the caller can repeat the request; without this handler, the generic
            // Exception handler below would swallow it.
            throw e
        } catch (e: RetryPolicyException) {
            @Suppress("UNCHECKED_CAST")
            return e.resource as Resource<CheckAppUpdatingResponse>
        } catch (e: UnresolvedAddressException) {
            throw RetryRequestException("Network error", e)
        } catch (e: IOException) {
            throw RetryRequestException("Network error", e)
        } catch (e: JsonConvertException) {
            // Thrown from a catch clause, so this exception and the one from the last handler
            // escape invoke instead of being returned by the RetryPolicyException handler above.
            throw RetryPolicyException(Resource.Error(UiText.StringResource(R.string.error_parsing_response)))
        } catch (e: Exception) {
            Log.e("HttpAPIUtil", "Unhandled exception", e)
            val message = e.message
            // Falls back to the generic string when the exception has no message.
            val text: UiText =
                if (message != null) UiText.DynamicString(message) else UiText.StringResource(R.string.something_went_wrong)
            throw RetryPolicyException(Resource.Error(text))
        }
    }
}
