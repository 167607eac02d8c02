/*
 * Wraps the driver's Ktor requests so that each one carries the session cookie, is repeated at
 * most once after an HTTP 401 with a session refresh in between, and, through safeRequest, ends as
 * an UploadResult. The single-truck lookup uses the same refresh path and stores the first truck
 * id in preferences. The location upload methods hand this repository to sendLocation and
 * sendLocationBatch, so those functions can reach these helpers.
 */
package driver.truck.repository

import app.driver.location.sendLocation
import app.driver.location.sendLocationBatch
import dranerix.kshdriver.ir.locationfeature.data.remote.dto.DriverLocationRequest
import dranerix.kshdriver.ir.locationfeature.data.remote.dto.TruckListResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import network.HttpClientFactory
import prefs.PrefManager
import session.SessionManager

/**
 * Repository for the driver's truck endpoints (`/api/truck-driver/trucks`).
 *
 * The base flow is:
 *  1. Call `/api/truck-driver/trucks`.
 *  2. Parse [TruckListResponse] and take the first truck in `data`.
 */
class TruckRepository(
    val httpClient: HttpClient,
    private val sPrefManager: PrefManager,
    private val sessionManager: SessionManager
) {
    /**
     * Held only while the session refresh runs, so requests that hit 401 at the same time refresh
     * one after another; the requests themselves run outside the lock.
     */
    private val mutex = Mutex()

    /**
     * Adds the header only when the session has a cookie; without one the request goes out bare,
     * and a 401 reply leads into the refresh path.
     */
    private fun HttpRequestBuilder.addCookieHeader() {
        sessionManager.getCookie()?.let { cookie ->
            header(HttpHeaders.Cookie, cookie)
        }
    }

    /**
     * The JVM name keeps this public wrapper from clashing with the private extension, which
     * compiles to the same addCookieHeader(HttpRequestBuilder) signature.
     */
    @JvmName("addCookieHeaderTo")
    fun addCookieHeader(builder: HttpRequestBuilder) = builder.addCookieHeader()

    suspend fun uploadDriverLiveLocation(request: DriverLocationRequest?) = sendLocation(this, request)

    suspend fun uploadDriverLiveLocationBatch(requests: List<DriverLocationRequest>) = sendLocationBatch(this, requests)

    /** Runs [block] with session refresh and maps the HTTP status or the failure to a result. */
    suspend fun safeRequest(block: suspend () -> HttpResponse): UploadResult = try {
        // A 401 seen below means the refresh was refused, left no cookie, or the repeated request
        // failed again.
        val response = requestWithReauth(block)
        when {
            response.status.isSuccess() -> UploadResult.Success

            response.status == HttpStatusCode.Unauthorized ->
                UploadResult.Unauthorized

            response.status == HttpStatusCode.BadRequest ->
                UploadResult.Retryable(response.bodyAsText())

            response.status == HttpStatusCode.Conflict ->
                UploadResult.Retry

            // Success is checked first, so only failures get here: for example, 503 gives
            // Stop(code = 503), while 404 falls to else and gives Permanent(code = 404).
            response.status.value >= 500 -> UploadResult.Stop(code = response.status.value)

            else -> UploadResult.Permanent(code = response.status.value)
        }
    } catch (e: CancellationException) {
        // A cancelled caller stops; cancellation is no request result.
        throw e
    } catch (e: Throwable) {
        // Network and address failures map to Stop; any other thrown error maps to Permanent.
        when (e) {
            is IOException, is UnresolvedAddressException, is HttpRequestTimeoutException -> UploadResult.Stop(cause = e)
            is JsonConvertException -> UploadResult.Permanent(cause = e)
            else -> UploadResult.Permanent(cause = e)
        }
    }

    /**
     * Runs one request; on HTTP 401, refresh session and retry once.
     */
    suspend fun requestWithReauth(block: suspend () -> HttpResponse): HttpResponse {
        val first = block()
        val status = first.status
        if (status != HttpStatusCode.Unauthorized) {
            return first
        }
        // The refresh result decides whether the request is repeated.
        val shouldRetry = mutex.withLock {
            sessionManager.refreshSession(HttpClientFactory.baseUrl())
        }
        // If the refresh declines or leaves no cookie, the original 401 response is returned and
        // block is not run again.
        if (!shouldRetry || sessionManager.getCookie() == null) {
            return first
        }
        // The block is run again, so a builder that calls addCookieHeader picks up the refreshed
        // cookie; this second response is returned whatever its status.
        return block()
    }

    /** Retrieves the driver's trucks and saves the first id as DRIVER_TRUCK_ID. */
    suspend fun saveFirstTruckId(): Boolean {
        val response = requestWithReauth {
            httpClient.get {
                url("api/truck-driver/trucks")
                addCookieHeader()
            }
        }
        // Any failed status, including a 401 that remains after the refresh, returns false before
        // the body is parsed.
        if (!response.status.isSuccess()) {
            return false
        }

        // Nothing is caught here, so a body that fails to parse throws to the caller instead of
        // returning false.
        val trucks = response.body<TruckListResponse>().data
        // An empty list or a null id becomes "", which the blank check turns into false, and
        // nothing is stored.
        val truckId = trucks.firstOrNull()?.id.orEmpty()
        if (truckId.isBlank()) {
            return false
        }

        sPrefManager.editor.putString("DRIVER_TRUCK_ID", truckId).apply()

        return true
    }
}
