package app.core

import A1.f

import F.Z_2
import F.b1_2

import android.os.Build
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.util.SparseArray

import androidx.lifecycle.T_2
import androidx.lifecycle.V_2
import androidx.lifecycle.Y_2
import androidx.profileinstaller.ProfileInstallReceiver

import com.google.android.gms.location.LocationResult

import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher

import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor

import location.LocationUpdateCallback

import repository.CoreRepository

import tracking.LocationUpdateBlock

import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReadWriteLock

import n.B_2
import n.E_2
import n.y_2

import x5.j0_2

/**
 * Holds a kind tag and the object that the behaviour selected by that kind works on.
 */
class TaggedHolder : N2.h_2, N2.l_2, f, ContentTypeMatcher {
    @JvmField
    var kind: Int

    @JvmField
    var delegate: Any?

    /** The SavedStateHandleHolder's creation extras (MainActivity fills and clears them). */
    @JvmField
    var extras: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        this.delegate = when (kind) {
            8 -> {
                // Reads the shared empty group table before the map is created.
                val emptyGroup = E_2.a
                y_2()
            }
            5 -> I2.a_2(arrayOf<s2.a_2>())
            7 -> SparseArray<Any>(10)
            9 -> Q4.a_2()
            11 -> ConcurrentHashMap<Any, Any>(1)
            16 -> a.a_2.l(Looper.getMainLooper())
            17 -> S5.l_2(R5.d_2.h, TimeUnit.MINUTES)
            21 -> LinkedHashSet<Any>()
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) L2.g_2(5) else R3.c_2()
        }
    }

    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    override fun a(listener: Any?) {
        val callback = listener as LocationUpdateCallback?
        if (kind == 25) {
            callback!!
            val locationResult = delegate as LocationResult
            locationResult.l.forEach { location ->
                val svc = callback.service
                svc.serviceScope.launch(block = LocationUpdateBlock(svc, location, null))
            }
        } else {
            val tracker = (delegate as Y2.f).d
            // m is cleared and the pending call is read under the tracker lock. b runs outside
            // that lock.
            val pending = synchronized(tracker) {
                tracker.m = false
                (tracker.n_3 as N2.i_2).c as N2.g_2?
            }
            pending?.let { (tracker.o as Y2.a_2).b(it, 2441) }
        }
    }

    override fun contains(contentType: ContentType): Boolean {
        return contentType.match(delegate as ContentType)
    }

    override fun c(clientArg: Any?, taskArg: Any?) {
        val req: com.google.android.gms.common.internal.a_2 = clientArg as Q2.d_2
        val rspBuilder = taskArg as d3.c_2
        val proxy: W2.a_2 = req.q() as Q2.a_2
        val data = Parcel.obtain()
        data.writeInterfaceToken(proxy.e)
        val v = W2.c_2.a
        val parcelable = delegate as O2.j_2?
        if (parcelable == null) {
            data.writeInt(0)
        } else {
            data.writeInt(1)
            parcelable.writeToParcel(data, 0)
        }
        try {
            // Flag 1 is a one-way call, so there is no reply parcel. The finally block recycles
            // the parcel even if transact throws.
            proxy.d.transact(1, data, null, 1)
        } finally {
            data.recycle()
        }
        rspBuilder.a.c(null)
    }

    override fun d(code: Int, data: Serializable?) {
        var str = ""
        when (code) {
            1 -> str = "RESULT_INSTALL_SUCCESS"
            2 -> str = "RESULT_ALREADY_INSTALLED"
            3 -> str = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> str = "RESULT_NOT_WRITABLE"
            5 -> str = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> str = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> str = "RESULT_IO_EXCEPTION"
            8 -> str = "RESULT_PARSE_EXCEPTION"
            10 -> str = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> str = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        // Codes 6, 7 and 8 are failures logged at error level with data as the cause. Any code
        // missing from the table logs an empty string.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", str)
        } else {
            Log.e("ProfileInstaller", str, data as Throwable?)
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    override fun e() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun addValue(key: Any?, value: Any?) {
        val map = delegate as y_2
        val idx = map.d(key)
        val isNew = idx < 0
        val ov = if (isNew) null else map.c[idx]
        var newVal = value
        // The first value is stored bare. A second, different instance turns the entry into a B_2
        // list holding both. Adding the same instance again to a bare entry changes nothing.
        if (ov != null) {
            if (ov is B_2) {
                ov.a(value)
                newVal = ov
            } else if (ov !== value) {
                val lst = B_2()
                lst.a(ov)
                lst.a(newVal)
                newVal = lst
            }
        }
        if (isNew) {
            // A negative index means the key is absent, and its inverse is the free slot. For
            // example, −4 gives slot 3.
            val slot = idx.inv()
            map.b[slot] = key
            map.c[slot] = newVal
        } else {
            map.c[idx] = newVal
        }
    }

    fun reportError(origin: w2.a_2?, message: String?, error: Throwable?) {
        val err = G2.a_2(2, message, origin, error)
        val listener = delegate as k.o_2?
        listener?.a(err)
    }

    fun closeIdleConnections() {
        val pool = delegate as S5.l_2
        val conns = (pool.e as ConcurrentLinkedQueue<*>).iterator()
        while (conns.hasNext()) {
            val conn = conns.next() as S5.k_2
            // A connection whose p is not empty is kept. An idle one is removed and marked j under
            // its own lock. Its socket is closed after the lock is released.
            synchronized(conn) {
                if (!conn.p.isEmpty()) {
                    return@synchronized null
                }
                conns.remove()
                conn.j = true
                val s = conn.d
                s!!
            }?.let { socket ->
                P5.b_2.e(socket)
            }
        }
        // c.a() runs only once the queue has been emptied.
        if ((pool.e as ConcurrentLinkedQueue<*>).isEmpty()) {
            (pool.c as R5.c_2).a()
        }
    }

    fun createViewModel(modelClass: t5.b_2): T_2 {
        val jClass = (modelClass as n5.d_2).a
        // Local and anonymous classes resolve to null and are rejected. Primitive arrays are named
        // from the table plus "Array", and other arrays are named "kotlin.Array".
        val resolved = if (jClass.isAnonymousClass || jClass.isLocalClass) {
            null
        } else {
            if (jClass.isArray) {
                val elem = jClass.componentType
                (if (elem.isPrimitive) {
                    (n5.d_2.c[elem.name] as String?)?.plus("Array")
                } else {
                    null
                }) ?: "kotlin.Array"
            } else {
                n5.d_2.c[jClass.name] as String? ?: jClass.canonicalName
            }
        }
        if (resolved == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString())
        }
        val compositeKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:$resolved"
        return (delegate as W1.m_2).w(compositeKey, modelClass)
    }

    /** ViewModelProvider.get(modelClass). */
    fun get(modelClass: t5.b_2): T_2 = createViewModel(modelClass)

    fun lookup(descriptor: SerialDescriptor): Any? {
        val ctxKey = M5.i_2.a
        val inner = (delegate as ConcurrentHashMap<Any, Map<Any, Any>>)[descriptor]
        return inner?.get(ctxKey)
    }

    fun requestOrDefer(): b1_2 {
        val gh = o1.h_2.a()
        return if (gh.b() == 1) {
            F0.k_2(true)
        } else {
            val result = F.d_2.L(false, Z_2.q)
            val entry = F0.g_2(result, this)
            (gh.a as ReadWriteLock).writeLock().lock()
            try {
                if (gh.c == 1 || gh.c == 2) {
                    gh.d.post(N2.p_2(Arrays.asList(entry), gh.c, null))
                } else {
                    gh.b.add(entry)
                }
            } finally {
                (gh.a as ReadWriteLock).writeLock().unlock()
            }
            result
        }
    }

    fun resizeBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val target = delegate as W1.m_2

        val canvas = target.l()

        // Each side shrinks by its two insets. A width of 100 with left 10 and right 20 gives 70.
        val updatedSize = W5.d_2.d(X.f.d(target.v()) - (right + left), X.f.b(target.v()) - (bottom + top))

        // Insets larger than the size throw IllegalArgumentException before K is called.
        require(X.f.d(updatedSize) >= 0.0f && X.f.b(updatedSize) >= 0.0f) { "Width and height must be greater than or equal to zero" }
        target.K(updatedSize)

        // Content is shifted by the left and top insets so that it stays in the shrunk area.
        canvas.m(left, top)
    }

    fun unlinkAll(definition: L2.g_2) {
        val ctx = delegate as Q4.a_2
        val entry: C5.l_2? = ctx.a(definition) as j0_2?
        if (entry != null) {
            // Walks the ring of nodes until it returns to the head node.
            var anchor = entry.k() as C5.l_2
            while (anchor != entry) {
                val next = anchor.m()
                anchor = next
            }
        }
    }

    fun removeValue(key: Any?, value: Any?): Boolean {
        val map = delegate as y_2
        val cur = map.e(key)
        if (cur == null) return false
        return if (cur is B_2) {
            val removed = cur.j(value)
            // A key whose list becomes empty is removed, so an empty list is never left behind.
            if (removed && cur.g()) {
                map.g(key)
            }
            removed
        } else {
            if (cur == value) {
                map.g(key)
                true
            } else false
        }
    }

    fun removeFromAll(value: Any?) {
        val map = delegate as y_2
        val ctrl = map.a
        val lastGroup = ctrl.size - 2
        if (lastGroup < 0) return
        for (gi in 0..lastGroup) {
            var group = ctrl[gi]
            // A byte below 128 marks an occupied slot. When the mask equals the constant, no byte
            // in the group is below 128, so the whole group is skipped.
            val mask = (group.inv() shl 7) and group and -9187201950435737472L
            if (mask != -9187201950435737472L) {
                // Eight entries are scanned for every group but the last, which gets seven. For
                // example, with lastGroup 3, gi 1 gives (−2).inv() = 1, ushr 31 = 0, so 8. With gi
                // 3, (0).inv() = −1, ushr 31 = 1, so 7.
                val events = 8 - ((gi - lastGroup).inv() ushr 31)
                for (ei in 0 until events) {
                    val currentByte = group and 0xFFL
                    if (currentByte < 128L) {
                        val arrIdx = (gi shl 3) + ei
                        val currentValue = map.c[arrIdx]
                        val holder = map.b[arrIdx]
                        var del: Boolean
                        // A list entry is deleted only once removing the value leaves it empty. A
                        // single value is deleted only when it is the same instance.
                        if (currentValue is B_2) {
                            currentValue.j(value)
                            del = currentValue.g()
                        } else {
                            del = currentValue === value
                        }
                        if (del) {
                            map.h(arrIdx)
                        }
                    }
                    group = group shr 8
                }
                if (events != 8) return
            }
            if (gi == lastGroup) return
        }
    }

    fun translateByOffset(sx: Float, sy: Float, pivot: Long) {
        val canvas = (delegate as W1.m_2).l()

        // The shift to the pivot, then c, then the shift back, makes c act around the pivot.
        // Changing this order moves the result.
        canvas.m(X.c_2.d(pivot), X.c_2.e(pivot))

        canvas.c(sx, sy)

        canvas.m(-X.c_2.d(pivot), -X.c_2.e(pivot))
    }

    fun translate(dx: Float, dy: Float) {
        val target = delegate as W1.m_2
        val canvas = target.l()
        canvas.m(dx, dy)
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
        this.delegate = null
    }

    constructor(target: N2.k_2, call: N2.g_2) {
        this.kind = 15
        this.delegate = target
    }

    constructor(threadFactory: P5.a_2) {
        this.kind = 20
        // With no core threads and a SynchronousQueue, each task is handed straight to a thread. A
        // new thread starts whenever none is idle, and idle threads exit after 60 seconds.
        this.delegate = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            threadFactory
        )
    }

    constructor(coreRepository: CoreRepository) {
        this.kind = 24
        this.delegate = coreRepository
    }

    constructor(store: Y_2, factory: V_2?, defaultsMask: Int) : this(store, factory, v1.a_2.b)

    constructor(store: Y_2, factory: V_2?, defaultCreationExtras: v1.b_2) {
        this.kind = 29
        val provider = W1.m_2(store, factory, defaultCreationExtras)
        this.delegate = provider
    }

    constructor(owner: androidx.lifecycle.Z_2, factory: V_2?) : this(
        owner.e(),
        factory,
        if (owner is androidx.lifecycle.j_2) owner.a() else v1.a_2.b
    )

    constructor(source: b2.d_2) {
        this.kind = 6
        this.delegate = source.n
    }

    companion object {
        @JvmStatic
        fun hasPendingItems(source: b2.d_2): Boolean {
            val report = source.n ?: return false
            // The list is copied under the lock so the emptiness check does not keep the lock
            // held.
            val copy = synchronized(report.f as L2.g_2) {
                ArrayList(report.e as ArrayList<*>)
            }
            return copy.isNotEmpty()
        }

        @JvmStatic
        fun filterByMinTime(src: ArrayList<G2.c_2>, minTime: Long): ArrayList<G2.c_2> {
            val dst = arrayListOf<G2.c_2>()
            src.forEach { evt ->
                val ts = (evt as G2.a_2).e
                // The bound is inclusive: with a minTime of 100, an event at 100 is kept.
                if (ts >= minTime) dst.add(evt)
            }
            return dst
        }
    }
}
