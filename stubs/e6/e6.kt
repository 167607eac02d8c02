// Stand-in for slf4j event.EventRecordingLogger (a_2) and its LoggingEvent (b_2) under R8 names.
package e6

import app.logging.LazyLogger
import java.util.Queue

/** One recorded log call. */
data class b_2(@JvmField val level: String, @JvmField val logger: LazyLogger?, @JvmField val message: String)

/** Records each call as an event (logger m, name l) in the queue n. */
class a_2 : d6.b_2 {
    @JvmField var m: LazyLogger? = null
    @JvmField var l: String? = null
    @JvmField var n: Queue<b_2>? = null

    override fun e(): String = l!!
    override fun f(msg: String) = record("DEBUG", msg)
    override fun g(msg: String) = record("INFO", msg)

    private fun record(level: String, msg: String) {
        n?.add(b_2(level, m, msg))
    }
}
