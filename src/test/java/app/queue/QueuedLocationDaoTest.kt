/*
 * Exercises the queue DAO and the repository's prune under Robolectric, against the app's own
 * database file. Results are checked through DAO calls and also by reading rows back on a second
 * connection, so they reflect what was actually written to disk. Fixtures differ only in
 * createdAtMillis, and their timestamps are out of insertion order, so ordering by age and
 * ordering by id give different results. Bulk seeding for the prune test uses raw SQL on the DAO's
 * underlying connection.
 */
package app.queue

import android.database.sqlite.SQLiteDatabase
import di.ApplicationComponent
import dranerix.kshdriver.ir.locationfeature.data.local.DriverLocationDatabase_Impl
import generated.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import room.DatabaseConfiguration

// Every DAO call on the database file the app uses, and the repository's prune.
@RunWith(RobolectricTestRunner::class)
class QueuedLocationDaoTest {
    /**
     * graph is a getter, so each access asks the application for its generated component again.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val graph get() = (app as GeneratedComponentManager).generatedComponent() as ApplicationComponent
    /**
     * JUnit builds a new test instance per test, so each test gets a freshly initialised database
     * object on the same file name.
     */
    private val dao = DriverLocationDatabase_Impl().apply { init(DatabaseConfiguration(app, "driver_location_db")) }.driverLocationDao()
    /**
     * This casts to the generated DAO to reach its connection, which is used both for raw inserts
     * and for closing after each test.
     */
    private val db get() = (dao as QueuedLocationDao_Impl).database.db

    @After fun close() = db.close()

    /**
     * Every field except createdAtMillis is fixed, so two fixes compare equal once their ids
     * match, as the check after the first insert relies on.
     */
    private fun fix(createdAtMillis: Long) = QueuedLocationEntity(
        truckId = "T1", latitude = 35.7, longitude = 51.4, accuracy = 4.5, altitude = null, speed = null,
        bearing = null, time = "1700000000000", elapsedRealtimeNanos = "99", verticalAccuracyMeters = null,
        speedAccuracyMetersPerSecond = null, bearingAccuracyDegrees = null, provider = "gps",
        createdAtMillis = createdAtMillis,
    )

    // Rows as the database file holds them, read on a connection of its own: "id:createdAt:retry:lastAttempt".
    private fun fileRows(): List<String> = SQLiteDatabase.openDatabase(app.getDatabasePath("driver_location_db").path, null, 1).use { f ->
        f.rawQuery("SELECT id, createdAtMillis, retryCount, lastAttemptAtMillis FROM queued_driver_locations ORDER BY id", null).use {
            // A NULL lastAttemptAtMillis comes back from getString as null and prints as "null".
            // generateSequence stops at the first null the lambda returns, which happens once the
            // cursor is exhausted.
            generateSequence { if (it.moveToNext()) "${it.getLong(0)}:${it.getLong(1)}:${it.getInt(2)}:${it.getString(3)}" else null }.toList()
        }
    }

    /**
     * The ids are returned in argument order, so destructuring pairs them with 1000, 2000 and
     * 1500.
     */
    private fun insertAll(vararg created: Long) = runBlocking { created.map { dao.insert(fix(it)) } }

    @Test fun everyCallWorksOnTheFile() = runBlocking {
        assertEquals(0, dao.count())
        val a = dao.insert(fix(3000))
        // The row read back is the fix with the id that insert returned.
        assertEquals(listOf(fix(3000).copy(id = a)), dao.oldest(limit = 10))
        val (b, c, d) = insertAll(1000, 2000, 1500)
        assertEquals(4, dao.count())
        // With ages 3000, 1000, 2000 and 1500, limit 2 gives the two smallest in ascending order,
        // not the first two inserted.
        assertEquals(listOf(1000L, 1500L), dao.oldest(limit = 2).map { it.createdAtMillis })
        dao.incrementRetryCount(listOf(a), 5000)
        // Two increments leave retryCount at 2, and the later time, 6000, is what gets stored.
        dao.incrementRetryCount(listOf(a), 6000)
        dao.deleteByIds(listOf(b))
        // Row d, created at exactly 1500, survives, so the cutoff is exclusive. Row b is already
        // gone by id.
        dao.deleteCreatedBefore(1500)
        assertEquals(listOf("$a:3000:2:6000", "$c:2000:0:null", "$d:1500:0:null"), fileRows())
        // Of 3000, 2000 and 1500, the two oldest are c and d, which leaves only a.
        dao.deleteOldest(2)
        assertEquals(listOf("$a:3000:2:6000"), fileRows())
        val e = dao.insert(fix(4000))
        // Only a is left, and it has the smallest id. A plain rowid would therefore reissue a+1,
        // which is b's id, so e differing shows deleted ids are not reused.
        assertNotEquals(b, e)
    }

    /**
     * Seven days is 604,800,000 ms. The first row is one minute (60,000 ms) past that age, so the
     * prune drops it by age.
     */
    @Test fun pruneDropsRowsOlderThanSevenDaysThenTheOldestOver10000() = runBlocking {
        val now = System.currentTimeMillis()
        val repo = graph.locationRepoProvider.get()
        dao.insert(fix(now - 604_800_000L - 60_000))
        // The recursive CTE yields i = 1..n, so the rows get createdAtMillis from+1 through from+n
        // in one statement.
        fun addRecent(n: Int, from: Long) = db.execSQL(
            "INSERT INTO queued_driver_locations (truckId, latitude, longitude, time, elapsedRealtimeNanos, createdAtMillis, retryCount) " +
                "WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < ?) SELECT 'T1', 0, 0, '0', '0', ? + i, 0 FROM n",
            arrayOf<Any>(n, from),
        )
        // Ages run from now-99,999 to now-90,000, all inside seven days.
        addRecent(10_000, now - 100_000)
        repo.pruneQueue()
        // Only the over-age row went, and 10,000 rows do not exceed the cap.
        assertEquals(10_000, dao.count())
        assertEquals(now - 100_000 + 1, dao.oldest(limit = 1)[0].createdAtMillis)
        addRecent(3, now)
        // 10,003 rows are over the cap by three, so the three oldest go and now-99,996 becomes the
        // oldest.
        repo.pruneQueue()
        assertEquals(10_000, dao.count())
        assertEquals(now - 100_000 + 4, dao.oldest(limit = 1)[0].createdAtMillis)
    }
}
