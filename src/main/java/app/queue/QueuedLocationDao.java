package app.queue;

import B1.e_2;
import B1.s_2;

import db.DaoInsertAdapter;
import db.DaoSharedStatement;

import g5.c_2;

import java.util.List;

public final class QueuedLocationDao {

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

    public QueuedLocationDao(s_2 database) {
        this.database = database;
        // the int argument selects which statement the shared adapter class provides
        this.insertAdapter = new DaoInsertAdapter(database, 7);
        this.deleteByIdStatement = new DaoSharedStatement(database, 21);
        this.deleteByIntStatement = new DaoSharedStatement(database, 22);
    }

    /** Deletes the queued locations whose ids are in the given list. */
    public final Object deleteByIds(List list, c_2 continuation) {
        // Mode 1 reaches QueueOperationTask's delete branch; any non-zero mode would behave the
        // same.
        QueueOperationTask task = new QueueOperationTask(this, list, 1);
        return e_2.c(this.database, task, continuation);
    }
}
