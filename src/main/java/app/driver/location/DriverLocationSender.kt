/*
 * Two suspend helpers POST driver locations as JSON through the truck repository's HTTP client,
 * adding the repository's cookie header to each request. One sends a single location and the other
 * sends a list wrapped in a batch request. A RetryingCall extension runs a call and reports the
 * outcome as a CallResult paired with a flag.
 */
package app.driver.location

import calls.CallResult
import calls.FailureResult
import calls.RetryingCall

import dranerix.kshdriver.ir.locationfeature.data.remote.dto.DriverLocationBatchRequest
import dranerix.kshdriver.ir.locationfeature.data.remote.dto.DriverLocationRequest

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

import driver.truck.repository.TruckRepository

/**
 * The request may be null; it goes to setBody unchanged and is serialized as the JSON body of the
 * single-location POST.
 */
suspend fun sendLocation(
    truckRepository: TruckRepository,
    request: DriverLocationRequest?,
): HttpResponse {

    val httpClient = truckRepository.httpClient
    val endpoint = "api/truck-driver/locations"
    return httpClient.post(endpoint) {
        truckRepository.addCookieHeader(this)
        contentType(ContentType.Application.Json)
        setBody(request)
    }
}

suspend fun sendLocationBatch(
    truckRepository: TruckRepository,
    driverLocationList: List<DriverLocationRequest>,
): HttpResponse {

    val httpClient = truckRepository.httpClient
    val endpoint = "api/truck-driver/locations/batch"
    return httpClient.post(endpoint) {
        truckRepository.addCookieHeader(this)
        contentType(ContentType.Application.Json)
        // Wrapping the list in DriverLocationBatchRequest makes the body one object rather than a
        // bare JSON array.
        setBody(DriverLocationBatchRequest(driverLocationList))
    }
}

// Runs the call; a thrown failure is turned into a FailureResult carrying the handler's error code.
suspend fun RetryingCall.makeCall(): Pair<CallResult, Boolean> {
    val callResult: CallResult = try {
        execute(true)
    } catch (e: Throwable) {
        FailureResult(errorHandler.errorCode(), e)
    }
    // The flag is true in both cases, whether execute returned or threw.
    return Pair(callResult, true)
}
