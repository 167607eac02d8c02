/*
 * Builds an UPDATE whose IN list has one placeholder per id and compiles it with database.d on
 * every call, not from a shared holder. It passes attemptAtMillis and then each id to T, and runs
 * statement.c between database.c and database.p, with k in a finally block.
 */
package app.queue;

import B1.s_2;

import H1.i_2;

import kotlin.Unit;

import W5.d_2;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Increments retryCount and sets lastAttemptAtMillis for every queued location whose id is in the given list.
 */
public final class IncrementRetryCountTask implements Callable {

    public final QueuedLocationDao_Impl dao;

    public final long attemptAtMillis;

    public final List ids;

    public IncrementRetryCountTask(QueuedLocationDao_Impl dao, List ids, long attemptAtMillis) {
        this.dao = dao;
        this.attemptAtMillis = attemptAtMillis;
        this.ids = ids;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE queued_driver_locations SET retryCount = retryCount + 1, lastAttemptAtMillis = ? WHERE id IN (");
        List list = this.ids;
        // one "?" placeholder per id
        d_2.h(list.size(), builder);
        builder.append(")");
        String sql = builder.toString();
        QueuedLocationDao_Impl dao = this.dao;
        i_2 statement = dao.database.d(sql);
        statement.T(this.attemptAtMillis, 1);
        Iterator it = list.iterator();
        // Starts at 2 because the first ? in the SQL belongs to lastAttemptAtMillis, passed with
        // index 1 above. For ids [7, 12], 7 goes with index 2 and 12 with index 3.
        int i = 2;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            // Each element is cast to Long and unboxed, so another type throws ClassCastException
            // and a null throws NullPointerException, both before database.c.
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
