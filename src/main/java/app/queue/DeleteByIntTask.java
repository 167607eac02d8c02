/*
 * Takes the DAO's shared deleteByIntStatement from a(), passes the stored int to T with index 1,
 * and runs statement.c between database.c and database.p, with k in a finally block. The int
 * overload differs from the id task only in the field it passes.
 */
package app.queue;

import B1.s_2;
import B1.x_2;

import H1.i_2;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs the DAO's shared statement that takes a single int argument.
 */
public final class DeleteByIntTask implements Callable {

    public final QueuedLocationDao_Impl dao;

    public final int value;

    public DeleteByIntTask(QueuedLocationDao_Impl dao, int value) {
        this.dao = dao;
        this.value = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        QueuedLocationDao_Impl dao = this.dao;
        x_2 sharedStatement = dao.deleteByIntStatement;
        int value = this.value;
        s_2 database = dao.database;
        i_2 statement = sharedStatement.a();
        statement.T(value, 1);
        try {
            database.c();
            try {
                statement.c();
                // Not reached if statement.c throws; k below still runs.
                database.p();
            } finally {
                database.k();
            }
        } finally {
            // Returns the statement through i whether the body finished or threw after the try was
            // entered.
            sharedStatement.i(statement);
        }
        return Unit.INSTANCE;
    }
}
