package driver.truck.repository

/** What one upload came to; TruckRepository's results are these leaves. */
sealed interface UploadResult {
    data object Success : UploadResult
    data object Retry : UploadResult
    data object Unauthorized : UploadResult
    data class Retryable(val body: String) : UploadResult
    data class Stop(val code: Int? = null, val cause: Throwable? = null) : UploadResult
    data class Permanent(val code: Int? = null, val cause: Throwable? = null) : UploadResult
}

object TruckRequestResult {
    val Success: UploadResult = UploadResult.Success
    val Unauthorized: UploadResult = UploadResult.Unauthorized
    val Conflict: UploadResult = UploadResult.Retry
}

typealias TruckBadRequest = UploadResult.Retryable
typealias TruckServerError = UploadResult.Stop
typealias TruckRequestError = UploadResult.Permanent
