/*
 * Room database that exposes a single DAO, QueuedLocationDao.
 */
package dranerix.kshdriver.ir.locationfeature.data.local;

import room.RoomDatabase;

import app.queue.QueuedLocationDao;

public abstract class DriverLocationDatabase extends RoomDatabase {
    public abstract QueuedLocationDao driverLocationDao();
}
