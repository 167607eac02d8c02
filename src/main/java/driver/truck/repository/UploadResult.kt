package driver.truck.repository

/** What one request to the driver API came to. */
sealed interface UploadResult {
    data object Success : UploadResult
    data object Retry : UploadResult
    data object Unauthorized : UploadResult
    data class Retryable(val body: String) : UploadResult
    data class Stop(val code: Int? = null, val cause: Throwable? = null) : UploadResult
    data class Permanent(val code: Int? = null, val cause: Throwable? = null) : UploadResult
}
