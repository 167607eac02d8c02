/*
 * Room implementation of the driver location database. It opens SQLite through the factory in the
 * configuration and watches one table, queued_driver_locations, for invalidation. It declares no
 * auto-migrations, no auto-migration specs and no type converters for its DAO. It hands out a
 * single QueuedLocationDao instance that is created on first request and reused after that.
 */
package dranerix.kshdriver.ir.locationfeature.data.local;

import room.DatabaseConfiguration;
import room.InvalidationTracker;
import room.RoomOpenDelegate;

import sqlite.OpenHelper;
import sqlite.OpenHelperConfig;

import compat.CreateCallback;

import android.content.Context;

import app.queue.QueuedLocationDao;
import app.queue.QueuedLocationDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class DriverLocationDatabase_Impl extends DriverLocationDatabase {
    /**
     * volatile so the unlocked read in driverLocationDao() sees an instance that another thread
     * published.
     */
    public volatile QueuedLocationDao queuedLocationDao;

    public DriverLocationDatabase_Impl() {
        super();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the invalidation tracker has only the table name passed after
        // them.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0),
                "queued_driver_locations");
    }

    @Override
    public final OpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The open delegate receives the configuration, a create callback bound to this database
        // and two fixed hash strings, passed through unchanged.
        RoomOpenDelegate _delegate = new RoomOpenDelegate(config, new CreateCallback(this),
                "83ef8500bc65bbbdd3900bf22dc86497", "a7a9a279afe6a97a7c5f33fb8ee725c9");
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        OpenHelperConfig _sqliteConfig = new OpenHelperConfig(context, config.name, _delegate, false, false);
        // The helper comes from whichever sqliteOpenHelperFactory the configuration carries, so a
        // different factory changes how the file is opened without changing this class.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final List createAutoMigrations(LinkedHashMap autoMigrationSpecsMap) {
        // Returns a new empty list, so no automatic migrations run for this database.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final Set _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap<>();
        // The DAO maps to an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(QueuedLocationDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final QueuedLocationDao driverLocationDao() {
        // The fast path reads without locking. The locked second check makes two threads racing on
        // the first call get the same DAO.
        if (queuedLocationDao != null) {
            return queuedLocationDao;
        } else {
            synchronized(this) {
                if(queuedLocationDao == null) {
                    queuedLocationDao = new QueuedLocationDao_Impl(this);
                }
                return queuedLocationDao;
            }
        }
    }
}
