package calls

interface CallResult

class FailureResult(val errorCode: Int, val cause: Throwable) : CallResult

fun interface ErrorHandler {
    fun errorCode(): Int
}

/** A call that can be repeated; makeCall runs it. */
abstract class RetryingCall(val errorHandler: ErrorHandler) {
    abstract suspend fun execute(retry: Boolean): CallResult
}
