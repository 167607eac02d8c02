/*
 * Gives short names to a few Ktor status codes and wraps the app's HTTP calls in a retry policy.
 * retry runs a suspending block until it returns or throws something other than
 * RetryRequestException, and waits longer after each failed attempt. execute runs HttpApiCall with
 * a fresh counter, the call and a token getter. It returns the call's Resource whether HttpApiCall
 * returns it or throws it inside RetryPolicyException.
 */
package app.driver.location

import android.content.Context
import app.driver.dto.CheckAppUpdatingResponse
import app.driver.ui.UiText
import app.driver.util.Resource
import app.driver.util.RetryRequestException
import dranerix.kshdriver.ir.R
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import prefs.PrefManager

// Status codes under the names HttpApiCall uses.
internal val HttpStatusCode.Companion.h: HttpStatusCode get() = BadRequest
/**
 * Each getter returns the Ktor constant it stands for, so HttpStatusCode.i is Unauthorized (401)
 * and HttpStatusCode.o is ServiceUnavailable (503).
 */
internal val HttpStatusCode.Companion.i: HttpStatusCode get() = Unauthorized
internal val HttpStatusCode.Companion.j: HttpStatusCode get() = Forbidden
internal val HttpStatusCode.Companion.k: HttpStatusCode get() = NotFound
internal val HttpStatusCode.Companion.l: HttpStatusCode get() = Conflict
internal val HttpStatusCode.Companion.m: HttpStatusCode get() = InternalServerError
internal val HttpStatusCode.Companion.n: HttpStatusCode get() = BadGateway
internal val HttpStatusCode.Companion.o: HttpStatusCode get() = ServiceUnavailable

object UpdateEndpoints {
    const val checkUpdateUrl = "api/app/check-update"
}

/** Carries the final Resource of an HttpApiCall out of it. */
class RetryPolicyException(val resource: Resource<*>) : Exception()

/** Runs HttpApiCall and repeats it with backoff while it asks for a retry. */
class RetryPolicy(val context: Context, val tokenStore: PrefManager) {

    /**
     * Fills the error_with_code string with the numeric code, for example 404 for NotFound.
     */
    fun statusMessage(status: HttpStatusCode): UiText =
        UiText.DynamicString(context.getString(R.string.error_with_code, status.value))

    /** Null when every attempt asked for a retry. */
    suspend fun <T> retry(times: Int, initialDelay: Long, factor: Double, block: suspend () -> T): T? {
        // With times 3, initialDelay 100 and factor 2.0, attempt 1 fails and waits 100 ms, attempt
        // 2 fails and waits 200 ms, and attempt 3 fails and returns null.
        var wait = initialDelay
        // When times is 0 or less, the loop never runs, so block is never called and the result is
        // null.
        for (attempt in 1..times) {
            try {
                return block()
            } catch (e: RetryRequestException) {
                // There is no sleep after the last attempt, because nothing follows it.
                if (attempt < times) delay(wait)
                // toLong truncates the product, so 100 × 1.5 becomes 150 and 7 × 1.5 becomes 10.
                wait = (wait * factor).toLong()
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(
        call: suspend () -> HttpResponse,
        tokenGetter: suspend () -> String?,
    ): Resource<CheckAppUpdatingResponse> = try {
        // The token getter's null result is replaced before HttpApiCall sees it, so HttpApiCall
        // always receives a String.
        HttpApiCall(Ref.IntRef(), call, this) { tokenGetter() ?: "" }()
    } catch (e: RetryPolicyException) {
        // The Resource carried by the exception is handed back as this call's result.
        e.resource as Resource<CheckAppUpdatingResponse>
    }
}
