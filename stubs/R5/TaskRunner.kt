// Stands in for okhttp3.internal.concurrent (TaskRunner, TaskQueue) under R8 names.
package R5

import java.util.concurrent.Future

/** TaskRunner; [h] is TaskRunner.INSTANCE. */
class d_2 {
    companion object {
        @JvmField val h = d_2()
    }
}

/** TaskQueue: [b] the scheduled tasks; [a] cancels them all. */
class c_2(runner: d_2) {
    @JvmField val b: MutableList<Future<*>> = ArrayList()

    fun a() {
        synchronized(b) {
            b.forEach { it.cancel(false) }
            b.clear()
        }
    }
}
