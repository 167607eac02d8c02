/*
 * Takes the DAO's shared deleteByIdStatement from a(), passes the stored id to T with index 1, and
 * runs statement.c between database.c and database.p, with database.k in a finally block. The
 * result is always Unit.INSTANCE.
 */
package app.queue;

import B1.s_2;
import B1.x_2;

import H1.i_2;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs the DAO's shared statement that takes a single long argument.
 */
public final class DeleteByIdTask implements Callable {

    public final QueuedLocationDao_Impl dao;

    public final long id;

    public DeleteByIdTask(QueuedLocationDao_Impl dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        QueuedLocationDao_Impl dao = this.dao;
        x_2 sharedStatement = dao.deleteByIdStatement;
        long id = this.id;
        s_2 database = dao.database;
        i_2 statement = sharedStatement.a();
        statement.T(id, 1);
        try {
            database.c();
            try {
                statement.c();
                // Skipped when statement.c throws, but the finally still runs k.
                database.p();
            } finally {
                database.k();
            }
        } finally {
            // Runs once the outer try is entered, even if database.c, statement.c, p or k throws,
            // so the borrowed statement goes back through i.
            sharedStatement.i(statement);
        }
        return Unit.INSTANCE;
    }
}
