// Stands in for GMS tasks (TaskCompletionSource and its Task) under R8 names.
package d3

/** Task: [c] is setResult; a task completes once. */
class g_2 {
    @JvmField var complete = false

    fun c(value: Any?) {
        synchronized(this) {
            check(!complete) { "Task is already complete" }
            complete = true
        }
    }
}

/** TaskCompletionSource; [a] is its task. */
class c_2 {
    @JvmField val a = g_2()
}
