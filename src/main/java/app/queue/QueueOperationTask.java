/*
 * Inserts one entity through the DAO's insertAdapter or deletes rows by id, depending on mode, and
 * casts the argument to match. The insert wraps adapter.a, k and i inside database.c, p and k, and
 * returns the long from statement.a boxed as a Long. The delete builds SQL with one placeholder
 * per id, compiles it through database.d and returns Unit.INSTANCE.
 */
package app.queue;

import B1.s_2;

import H1.i_2;

import W5.d_2;

import kotlin.Unit;

import db.DaoInsertAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Mode 0 inserts the given {@link QueuedLocationEntity} and returns its row id;
 * any other mode deletes the queued locations whose ids are in the given list.
 */
public final class QueueOperationTask implements Callable {

    public final int mode;

    public final QueuedLocationDao_Impl dao;

    /**
     * Must be a QueuedLocationEntity for mode 0 and a List of Long for any other mode, or call
     * throws ClassCastException.
     */
    public final Object argument;

    public QueueOperationTask(QueuedLocationDao_Impl dao, Object argument, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0: {
                QueuedLocationDao_Impl dao = this.dao;
                s_2 database = dao.database;
                database.c();
                Long rowId;
                try {
                    DaoInsertAdapter adapter = dao.insertAdapter;
                    // The cast happens after database.c, inside the try, so a wrong argument type
                    // still reaches database.k.
                    QueuedLocationEntity entity = (QueuedLocationEntity) this.argument;
                    i_2 statement = adapter.a();
                    long insertedId;
                    try {
                        adapter.k(statement, entity);
                        insertedId = statement.a();
                    } finally {
                        // Returns the statement through i even if adapter.k or statement.a throws,
                        // before the outer p could run.
                        adapter.i(statement);
                    }
                    rowId = Long.valueOf(insertedId);
                    // Only reached once the inserted id is captured. If the insert throws, p is
                    // skipped and only the finally k runs.
                    database.p();
                } finally {
                    database.k();
                }
                return rowId;
            }
            default: {
                StringBuilder builder = new StringBuilder();
                builder.append("DELETE FROM queued_driver_locations WHERE id IN (");
                List list = (List) this.argument;
                // one "?" placeholder per id
                d_2.h(list.size(), builder);
                builder.append(")");
                String sql = builder.toString();
                QueuedLocationDao_Impl dao = this.dao;
                // Unlike the insert branch, the statement is compiled and the ids are passed
                // before database.c is called.
                i_2 statement = dao.database.d(sql);
                Iterator it = list.iterator();
                // Starts at 1 because the DELETE has no placeholder before the IN list. For ids
                // [3, 8], 3 goes with index 1 and 8 with index 2.
                int i = 1;
                while (it.hasNext()) {
                    statement.T(((Long) it.next()).longValue(), i);
                    i++;
                }
                s_2 database = dao.database;
                database.c();
                try {
                    statement.c();
                    database.p();
                } finally {
                    database.k();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
