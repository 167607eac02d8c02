/*
 * Checks TaggedHolder across unrelated jobs: an integer kind picks the delegate it works on (8 a
 * multimap, 17 a connection pool, 11 a descriptor map, 9 a keyed ring), while a wrapped object
 * such as a canvas transform, a content type, a binder request or a profile receiver decides what
 * the other calls do. Each case seeds or reads the delegate's fields directly around the
 * TaggedHolder call it checks.
 */
package app.core

import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.util.Log
import androidx.profileinstaller.ProfileInstallReceiver
import io.ktor.http.ContentType
import java.io.IOException
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.FutureTask
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Robolectric supplies the Looper, Binder, Parcel and Log behaviour several of these cases depend
 * on.
 */
@RunWith(RobolectricTestRunner::class)
class TaggedHolderTest {
    @Test
    fun multimapKeepsValuesPerKeyAndDropsEmptyKeys() {
        // Kind 8 gives a multimap delegate that the test reads through map.e.
        val h = TaggedHolder(8)
        val map = h.delegate as n.y_2
        val a = Any(); val b = Any(); val shared = Any()
        h.addValue("k", a)
        // The second add of a is not stored twice: after one removal of a and one of b the key
        // reads null, so the duplicate left nothing behind.
        h.addValue("k", a)
        assertSame(a, map.e("k"))
        h.addValue("k", b)
        assertTrue(h.removeValue("k", a))
        assertTrue(h.removeValue("k", b))
        assertNull(map.e("k"))
        // Removing from a key that no longer has any values returns false instead of failing.
        assertFalse(h.removeValue("k", b))
        for (i in 0 until 20) h.addValue(i, shared)
        h.addValue(3, a)
        // removeFromAll drops shared from all 20 keys; only key 3, which still holds a, keeps an
        // entry.
        h.removeFromAll(shared)
        assertEquals(listOf(3), (0 until 20).filter { map.e(it) != null })
    }

    @Test
    fun idleConnectionsAreClosedAndCleanupCancelledWhenPoolEmpties() {
        val h = TaggedHolder(17)
        val pool = h.delegate as S5.l_2
        // busy counts as in use because its p list holds one weak reference, while idle's list is
        // empty.
        val idle = S5.k_2(Socket()); val busy = S5.k_2(Socket())
        busy.p.add(java.lang.ref.WeakReference(Any()))
        pool.e.add(idle); pool.e.add(busy)
        val cleanup = FutureTask<Unit> {}
        // A pending FutureTask goes into pool.c.b so the test can see when the pool cancels it.
        pool.c.b.add(cleanup)
        h.closeIdleConnections()
        assertTrue(idle.j && idle.d!!.isClosed)
        assertFalse(busy.j || busy.d!!.isClosed)
        assertEquals(listOf(busy), pool.e.toList())
        // With busy still pooled, the task is left running.
        assertFalse(cleanup.isCancelled)
        busy.p.clear()
        // Once busy's reference list is cleared it is idle too, so this second pass empties the
        // pool and only then cancels the task.
        h.closeIdleConnections()
        assertTrue(pool.e.isEmpty() && cleanup.isCancelled)
    }

    @Test
    fun drawTransformsChangeSizeAndCanvas() {
        val canvas = W1.n_2()
        val h = TaggedHolder(0, W1.m_2(W5.d_2.d(100f, 50f), canvas))
        // Insets of 10 left, 5 top, 20 right and 15 bottom turn 100 by 50 into 100 − 10 − 20 = 70
        // by 50 − 5 − 15 = 30, and the canvas offset becomes (10, 5).
        h.resizeBounds(10f, 5f, 20f, 15f)
        val size = (h.delegate as W1.m_2).v()
        assertEquals(70f, X.f.d(size)); assertEquals(30f, X.f.b(size))
        assertEquals(10f, canvas.c); assertEquals(5f, canvas.d)
        // Left and right insets of 50 each leave zero width, which is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { h.resizeBounds(50f, 0f, 50f, 0f) }
        h.translate(-10f, -5f)
        h.translateByOffset(2f, 3f, a.a_2.a(10f, 20f))
        // Both checks hold only if the point (10, 20) passed to translateByOffset stays where it
        // was under canvas a and c on x, and b and d on y.
        assertEquals(10f, 10f * canvas.a + canvas.c); assertEquals(20f, 20f * canvas.b + canvas.d)
    }

    @Test
    fun statusErrorsReachListenersAndFilterByTime() {
        val manager = G2.d_2()
        val context = object : b2.d_2 { override val n = manager }
        // With no listener in manager.e, hasPendingItems reports false; adding one below flips it
        // to true.
        assertFalse(TaggedHolder.hasPendingItems(context))
        val heard = ArrayList<G2.c_2>()
        manager.e.add(k.o_2 { heard.add(it) })
        assertTrue(TaggedHolder.hasPendingItems(context))
        val boom = IOException()
        // reportError builds a status with level 2, the message and the exception, and hands it to
        // the listener.
        TaggedHolder(context).reportError(w2.a_2(), "failed", boom)
        val status = heard.single() as G2.a_2
        assertEquals(2, status.a); assertEquals("failed", status.b); assertSame(boom, status.d)
        val older = G2.a_2(0, "old", null, null).also { it.e = status.e - 1 }
        // filterByMinTime keeps entries whose e is at least the given time, so older, one below
        // status.e, is dropped and status itself is kept.
        assertEquals(listOf(status), TaggedHolder.filterByMinTime(arrayListOf(older, status), status.e))
    }

    @Test
    fun lookupReadsTheSchemaEntryOfADescriptor() {
        // Kind 11's delegate is a concurrent map from a descriptor to its schema entries; the test
        // seeds one entry for String's descriptor.
        val h = TaggedHolder(11)
        (h.delegate as ConcurrentHashMap<Any, Any>)[String.serializer().descriptor] = mapOf(M5.i_2.a to "names")
        assertEquals("names", h.lookup(String.serializer().descriptor))
        // A descriptor with no entry gives null.
        assertNull(h.lookup(Int.serializer().descriptor))
    }

    @Test
    fun emojiStateIsDeferredUntilLoaded() {
        // Before loading finishes, requestOrDefer returns a state holding false.
        val pending = TaggedHolder(0).requestOrDefer() as F.e0_2<*>
        assertEquals(false, pending.getValue())
        o1.h_2.a().e(null)
        // The true value appears only after the main looper runs the work queued by
        // o1.h_2.a().e(null).
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, pending.getValue())
        // After loading, a fresh request returns an F0.k_2 whose a is already true instead of a
        // deferred state.
        assertTrue((TaggedHolder(0).requestOrDefer() as F0.k_2).a)
    }

    @Test
    fun oneWayBinderCallCompletesTaskAndListenerIsReleased() {
        val seen = ArrayList<Any?>()
        val binder = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // enforceInterface fails the transaction unless the parcel begins with this
                // interface token.
                data.enforceInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService")
                seen.addAll(listOf(code, flags, data.readInt(), data.readInt(), data.readString()))
                return true
            }
        }
        val client = Q2.d_2().also { it.service = Q2.a_2(binder) }
        val task = d3.c_2()
        TaggedHolder(0, O2.j_2(7, "req")).c(client, task)
        // Code 1 and flags 1, which is IBinder.FLAG_ONEWAY, arrive followed by the two ints and
        // the string the request wrote; the 7 and "req" come from the O2.j_2 given above.
        assertEquals(listOf(1, 1, 1, 7, "req"), seen)
        // A one-way call gets no reply, yet the task is still completed.
        assertTrue(task.a.complete)

        val key = N2.g_2()
        val api = Y2.a_2().also { it.a[key] = N2.i_2(key) }
        val tracker = Y2.e_2(N2.i_2(key), api)
        // Releasing through Y2.f clears tracker.m and removes the key's entry from api.a.
        TaggedHolder(0, Y2.f(tracker)).a(null)
        assertFalse(tracker.m)
        assertTrue(api.a.isEmpty())
    }

    @Test
    fun ringWalkEndsAndContentTypesMatch() {
        val h = TaggedHolder(9)
        val key = L2.g_2(1)
        val head = x5.j0_2(); val n1 = C5.l_2(); val n2 = C5.l_2()
        // The three nodes form a ring that leads back to head.
        head.a = n1; n1.a = n2; n2.a = head
        (h.delegate as Q4.a_2).b[key] = head
        h.unlinkAll(key)
        // A key with no ring is accepted without error.
        h.unlinkAll(L2.g_2(2))
        assertSame(n1, head.k())
        val json = TaggedHolder(0, ContentType.Application.Json)
        // A charset parameter does not stop application/json from matching, while a different
        // media type does not match.
        assertTrue(json.contains(ContentType.parse("application/json; charset=utf-8")))
        assertFalse(json.contains(ContentType.Text.Plain))
    }

    @Test
    fun profileResultsAreLoggedAndSetOnTheReceiver() {
        val receiver = ProfileInstallReceiver()
        // setResultCode needs a pending result on the receiver, or it would throw.
        receiver.setPendingResult(android.content.BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0))
        val h = TaggedHolder(0, receiver)
        // Code 6 becomes the receiver's result code and is logged at error level under the name
        // checked below.
        h.d(6, IOException("missing"))
        assertEquals(6, receiver.resultCode)
        val log = ShadowLog.getLogsForTag("ProfileInstaller").last()
        assertEquals(Log.ERROR, log.type); assertEquals("RESULT_BASELINE_PROFILE_NOT_FOUND", log.msg)
        // e() adds a debug-level entry under the same tag.
        h.e()
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("ProfileInstaller").last().type)
    }
}
