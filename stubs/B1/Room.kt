// Stands in for Room's runtime: e_2 = CoroutinesRoom, s_2 = RoomDatabase, v_2 = RoomSQLiteQuery, x_2 = SharedSQLiteStatement.
package B1

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object e_2 {
    // Runs the task on Dispatchers.IO and resumes the caller with its result or its exception.
    @JvmStatic
    fun c(db: s_2, task: Callable<*>, continuation: Continuation<Any?>): Any? =
        suspend { withContext(Dispatchers.IO) { task.call() } }.startCoroutineUninterceptedOrReturn(continuation)
}

abstract class s_2 {
    @JvmField var openHelper: sqlite.OpenHelper? = null

    val db: SQLiteDatabase get() = openHelper!!.writableDatabase

    fun c() = db.beginTransaction()

    fun p() = db.setTransactionSuccessful()

    fun k() = db.endTransaction()

    fun d(sql: String): H1.i_2 = H1.Statement(db.compileStatement(sql))

    // Binds the query's arguments as their own types, so numbers compare and limit as numbers.
    fun query(query: v_2): Cursor = db.rawQueryWithFactory({ _, driver, table, q ->
        query.args.forEachIndexed { i, v -> if (v == null) q.bindNull(i + 1) else q.bindLong(i + 1, v) }
        SQLiteCursor(driver, table, q)
    }, query.sql, null, "")
}

class v_2(@JvmField val sql: String, argCount: Int) {
    @JvmField val args = arrayOfNulls<Long>(argCount)

    fun T(value: Long, index: Int) { args[index - 1] = value }

    fun c() = args.fill(null)

    companion object {
        @JvmStatic fun a(sql: String, argCount: Int) = v_2(sql, argCount)
    }
}

abstract class x_2(@JvmField val database: s_2) {
    private val lock = AtomicBoolean(false)
    private val stmt by lazy { database.d(sql()) }

    abstract fun sql(): String

    // The one compiled statement is reused while free; a caller that finds it in use gets a new one.
    fun a(): H1.i_2 = if (lock.compareAndSet(false, true)) stmt else database.d(sql())

    fun i(statement: H1.i_2) { if (statement === stmt) lock.set(false) }
}
