/*
 * Creates the queue's single table for schema version 1.
 */
package compat

import android.database.sqlite.SQLiteDatabase
import room.RoomDatabase

// Room's generated open delegate for DriverLocationDatabase: schema version 1, one table.
class CreateCallback(database: RoomDatabase) {
    /**
     * Always 1.
     */
    val version: Int get() = 1

    fun createAllTables(db: SQLiteDatabase) {
        // Because of IF NOT EXISTS, running this against a database that already has the table
        // changes nothing. The columns follow QueuedLocationEntity's field order, and only the
        // entity's nullable fields are nullable here.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `queued_driver_locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`truckId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL, " +
                "`altitude` REAL, `speed` REAL, `bearing` REAL, `time` TEXT NOT NULL, `elapsedRealtimeNanos` TEXT NOT NULL, " +
                "`verticalAccuracyMeters` REAL, `speedAccuracyMetersPerSecond` REAL, `bearingAccuracyDegrees` REAL, " +
                "`provider` TEXT, `createdAtMillis` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `lastAttemptAtMillis` INTEGER)",
        )
    }
}
