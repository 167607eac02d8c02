// Stands in for okhttp3.internal.Util (threadFactory, closeQuietly) under R8 names.
package P5

import java.io.IOException
import java.net.Socket
import java.util.concurrent.ThreadFactory

/** Util.threadFactory(name, daemon). */
class a_2(private val name: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name).also { it.isDaemon = daemon }
}

object b_2 {
    /** closeQuietly(socket). */
    @JvmStatic
    fun e(socket: Socket) {
        try {
            socket.close()
        } catch (e: IOException) {
        }
    }
}
