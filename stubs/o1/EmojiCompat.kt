// Stands in for androidx.emoji2.text.EmojiCompat (load state and init callbacks) under R8 names.
package o1

import android.os.Handler
import android.os.Looper
import java.util.concurrent.locks.ReentrantReadWriteLock

/** [a] init lock, [b] waiting callbacks, [c] load state (0 loading, 1 succeeded, 2 failed), [d] main handler. */
class h_2 {
    @JvmField val a = ReentrantReadWriteLock()
    @JvmField val b: MutableCollection<Any?> = LinkedHashSet()
    @JvmField var c = 0
    @JvmField val d = Handler(Looper.getMainLooper())

    /** getLoadState. */
    fun b(): Int {
        a.readLock().lock()
        try {
            return c
        } finally {
            a.readLock().unlock()
        }
    }

    /** Ends loading (onMetadataLoadSuccess / onMetadataLoadFailed) and posts the waiting callbacks. */
    fun e(error: Throwable?) {
        val waiting: List<Any?>
        a.writeLock().lock()
        try {
            c = if (error == null) 1 else 2
            waiting = ArrayList(b)
            b.clear()
        } finally {
            a.writeLock().unlock()
        }
        d.post(N2.p_2(waiting, c, error))
    }

    companion object {
        private val instance by lazy { h_2() }

        /** EmojiCompat.get(). */
        @JvmStatic
        fun a(): h_2 = instance
    }
}
