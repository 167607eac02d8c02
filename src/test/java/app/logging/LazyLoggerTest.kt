/*
 * Checks that LazyLogger queues events while it has no delegate and forwards once one is set, how
 * its equality and cached log-method check behave, and that an async logger without a delegate
 * drops messages and resolves to NopLogger.
 */
package app.logging

import java.util.concurrent.LinkedBlockingQueue
import org.junit.Assert.*
import org.junit.Test

class LazyLoggerTest {
    /**
     * Target records each f and g call and also has a log method taking an event.
     */
    class Target : d6.b_2 {
        val lines = ArrayList<String>()
        override fun e() = "target"
        override fun f(msg: String) { lines.add("f:$msg") }
        override fun g(msg: String) { lines.add("g:$msg") }
        fun log(event: e6.b_2) { lines.add("event:" + event.message) }
    }

    @Test
    fun recordsUntilDelegateIsSetThenForwards() {
        val queue = LinkedBlockingQueue<Any?>()
        // The false flag makes this logger record events into queue until a delegate exists.
        val logger = LazyLogger("app", queue, false)
        logger.f("early")
        val event = queue.single() as e6.b_2
        assertEquals("early", event.message)
        assertSame(logger, event.logger)
        val target = Target()
        logger.delegate = target
        logger.g("late")
        assertEquals(listOf("g:late"), target.lines)
        // Messages after the delegate is set go to it and not to the queue, which keeps only the
        // early event.
        assertEquals(1, queue.size)
        // These differ in queue, async flag and delegate yet compare equal, so the name decides
        // equality here.
        assertEquals(LazyLogger("app", LinkedBlockingQueue<Any?>(), true), logger)
        // The log method lookup is cached.
        assertTrue(logger.checkLogMethod())
        logger.delegate = NopLogger.INSTANCE
        assertTrue(logger.checkLogMethod())

        // An async logger drops messages while it has no delegate.
        val asyncQueue = LinkedBlockingQueue<Any?>()
        val async = LazyLogger("async", asyncQueue, true)
        async.f("lost")
        assertTrue(asyncQueue.isEmpty())
        assertSame(NopLogger.INSTANCE, async.resolveDelegate())
        assertEquals("NOP", NopLogger.INSTANCE.e())
        val plain = LazyLogger("y", LinkedBlockingQueue<Any?>(), false)
        plain.delegate = NopLogger.INSTANCE
        // A logger first checked with NopLogger as delegate gets false, unlike the one first
        // checked with Target.
        assertFalse(plain.checkLogMethod())
    }
}
