package app.queue;

import B1.e_2;
import B1.s_2;
import B1.v_2;

import db.DaoInsertAdapter;
import db.DaoSharedStatement;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class QueuedLocationDao_Impl implements QueuedLocationDao {

    public final s_2 database;

    public final DaoInsertAdapter insertAdapter;

    /**
     * Used by DeleteByIdTask, which binds one long at position 1.
     */
    public final DaoSharedStatement deleteByIdStatement;

    /**
     * Used by DeleteByIntTask, which binds one int at position 1.
     */
    public final DaoSharedStatement deleteByIntStatement;

    public QueuedLocationDao_Impl(s_2 database) {
        this.database = database;
        // the int argument selects which statement the shared adapter class provides
        this.insertAdapter = new DaoInsertAdapter(database, 7);
        this.deleteByIdStatement = new DaoSharedStatement(database, 21);
        this.deleteByIntStatement = new DaoSharedStatement(database, 22);
    }

    /** Deletes the queued locations whose ids are in the given list. */
    public final Object deleteByIds(List list, Continuation continuation) {
        // Mode 1 reaches QueueOperationTask's delete branch; any non-zero mode would behave the
        // same.
        QueueOperationTask task = new QueueOperationTask(this, list, 1);
        return e_2.c(this.database, task, continuation);
    }

    public final Object insert(QueuedLocationEntity entity, Continuation continuation) {
        return e_2.c(this.database, new QueueOperationTask(this, entity, 0), continuation);
    }

    public final Object incrementRetryCount(List ids, long attemptAtMillis, Continuation continuation) {
        return e_2.c(this.database, new IncrementRetryCountTask(this, ids, attemptAtMillis), continuation);
    }

    /** Oldest first, at most limit rows. */
    public final Object oldest(int limit, Continuation continuation) {
        v_2 query = v_2.a("SELECT * FROM queued_driver_locations ORDER BY createdAtMillis ASC, id ASC LIMIT ?", 1);
        query.T(limit, 1);
        return e_2.c(this.database, new QueryQueuedLocationsTask(this, query, 0), continuation);
    }

    public final Object count(Continuation continuation) {
        v_2 query = v_2.a("SELECT COUNT(*) FROM queued_driver_locations", 0);
        return e_2.c(this.database, new QueryQueuedLocationsTask(this, query, 1), continuation);
    }

    public final Object deleteCreatedBefore(long millis, Continuation continuation) {
        return e_2.c(this.database, new DeleteByIdTask(this, millis), continuation);
    }

    public final Object deleteOldest(int count, Continuation continuation) {
        return e_2.c(this.database, new DeleteByIntTask(this, count), continuation);
    }
}
