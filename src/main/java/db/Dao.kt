/*
 * DaoInsertAdapter holds the queue's INSERT statement and binds an entity to its 17 placeholders
 * in column order. DaoSharedStatement chooses one of two DELETE statements from the code it was
 * built with.
 */
package db

import B1.s_2
import B1.x_2
import H1.i_2
import app.queue.QueuedLocationEntity

// Room's generated insertion adapter for QueuedLocationEntity (code 7).
class DaoInsertAdapter(database: s_2, code: Int) : x_2(database) {
    /**
     * nullif turns an id of 0 into NULL, so AUTOINCREMENT assigns the next row id. A nonzero id is
     * inserted as given, and OR ABORT fails the statement if that id already exists.
     */
    override fun sql() =
        "INSERT OR ABORT INTO `queued_driver_locations` (`id`,`truckId`,`latitude`,`longitude`,`accuracy`,`altitude`,`speed`," +
            "`bearing`,`time`,`elapsedRealtimeNanos`,`verticalAccuracyMeters`,`speedAccuracyMetersPerSecond`," +
            "`bearingAccuracyDegrees`,`provider`,`createdAtMillis`,`retryCount`,`lastAttemptAtMillis`) " +
            "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Binds the entity in column order; id 0 lets SQLite choose the row id.
    fun k(statement: i_2, entity: QueuedLocationEntity) {
        // Binds SQL NULL for a missing value and a double otherwise; it serves every nullable REAL
        // column.
        fun double(index: Int, v: Double?) = if (v == null) statement.bindNull(index) else statement.bindDouble(index, v)
        statement.T(entity.id, 1)
        // Indexes 2 to 17 follow the column list in sql(), so adding a column means shifting every
        // later index here.
        statement.bindString(2, entity.truckId)
        statement.bindDouble(3, entity.latitude)
        statement.bindDouble(4, entity.longitude)
        double(5, entity.accuracy)
        double(6, entity.altitude)
        double(7, entity.speed)
        double(8, entity.bearing)
        statement.bindString(9, entity.time)
        statement.bindString(10, entity.elapsedRealtimeNanos)
        double(11, entity.verticalAccuracyMeters)
        double(12, entity.speedAccuracyMetersPerSecond)
        double(13, entity.bearingAccuracyDegrees)
        // provider is the only nullable TEXT column, so it gets its own null check.
        entity.provider.let { if (it == null) statement.bindNull(14) else statement.bindString(14, it) }
        statement.T(entity.createdAtMillis, 15)
        statement.T(entity.retryCount.toLong(), 16)
        entity.lastAttemptAtMillis.let { if (it == null) statement.bindNull(17) else statement.T(it, 17) }
    }
}

// Room's generated shared statements: 21 deletes rows created before a time, 22 deletes the n oldest rows.
class DaoSharedStatement(database: s_2, private val code: Int) : x_2(database) {
    /**
     * Only code 21 selects the time-based delete; every other code, including 22, selects the
     * oldest-rows delete.
     */
    override fun sql() = when (code) {
        // Rows created exactly at the given time stay.
        21 -> "DELETE FROM queued_driver_locations WHERE createdAtMillis < ?"
        else -> "DELETE FROM queued_driver_locations WHERE id IN " +
            "(SELECT id FROM queued_driver_locations ORDER BY createdAtMillis ASC, id ASC LIMIT ?)"
    }
}
