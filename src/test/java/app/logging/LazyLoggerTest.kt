package app.logging

import java.util.concurrent.LinkedBlockingQueue
import org.junit.Assert.*
import org.junit.Test

class LazyLoggerTest {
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
        val logger = LazyLogger("app", queue, false)
        logger.f("early")
        val event = queue.single() as e6.b_2
        assertEquals(listOf("early", "app"), listOf(event.message, event.loggerName))
        assertSame(logger, event.logger)
        val target = Target()
        logger.delegate = target
        logger.g("late")
        assertEquals(listOf("g:late"), target.lines)
        assertEquals(1, queue.size)
        assertEquals(LazyLogger("app", LinkedBlockingQueue<Any?>(), true), logger)
    }

    @Test
    fun asyncLoggerDropsMessagesWithoutDelegate() {
        val queue = LinkedBlockingQueue<Any?>()
        val logger = LazyLogger("async", queue, true)
        logger.f("lost")
        assertTrue(queue.isEmpty())
        assertSame(NopLogger.INSTANCE, logger.resolveDelegate())
        assertEquals("NOP", NopLogger.INSTANCE.e())
    }

    @Test
    fun logMethodLookupIsCached() {
        val logger = LazyLogger("x", LinkedBlockingQueue<Any?>(), false)
        logger.delegate = Target()
        assertTrue(logger.checkLogMethod())
        logger.delegate = NopLogger.INSTANCE
        assertTrue(logger.checkLogMethod())
        val plain = LazyLogger("y", LinkedBlockingQueue<Any?>(), false)
        plain.delegate = NopLogger.INSTANCE
        assertFalse(plain.checkLogMethod())
    }
}
