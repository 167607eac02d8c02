/*
 * Runs the given v_2 query on the DAO's database through f.p and turns the Cursor into a result
 * chosen by mode. Mode 0 gives a list of entities and any other mode gives a boxed Integer. Both
 * branches close the cursor and then call query.c in a finally block, whether the mapping returns
 * or throws.
 */
package app.queue;

import B1.v_2;

import W1.f;

import U2.a_2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Mode 0 maps every row of the query to a {@link QueuedLocationEntity};
 * any other mode returns the int in the first column of the first row, or 0 when there is none.
 */
public final class QueryQueuedLocationsTask implements Callable {

    public final int mode;

    public final QueuedLocationDao_Impl dao;

    /**
     * call invokes c on this object after closing the cursor, in both branches.
     */
    public final v_2 query;

    public QueryQueuedLocationsTask(QueuedLocationDao_Impl dao, v_2 query, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0: {
                QueuedLocationDao_Impl dao = this.dao;
                Cursor cursor = f.p(dao.database, this.query);
                try {
                    // Each column index is looked up once by name through a_2.k, before the loop,
                    // and then reused for every row.
                    int idIndex = a_2.k(cursor, "id");
                    int truckIdIndex = a_2.k(cursor, "truckId");
                    int latitudeIndex = a_2.k(cursor, "latitude");
                    int longitudeIndex = a_2.k(cursor, "longitude");
                    int accuracyIndex = a_2.k(cursor, "accuracy");
                    int altitudeIndex = a_2.k(cursor, "altitude");
                    int speedIndex = a_2.k(cursor, "speed");
                    int bearingIndex = a_2.k(cursor, "bearing");
                    int timeIndex = a_2.k(cursor, "time");
                    int elapsedRealtimeNanosIndex = a_2.k(cursor, "elapsedRealtimeNanos");
                    int verticalAccuracyIndex = a_2.k(cursor, "verticalAccuracyMeters");
                    int speedAccuracyIndex = a_2.k(cursor, "speedAccuracyMetersPerSecond");
                    int bearingAccuracyIndex = a_2.k(cursor, "bearingAccuracyDegrees");
                    int providerIndex = a_2.k(cursor, "provider");
                    int createdAtIndex = a_2.k(cursor, "createdAtMillis");
                    int retryCountIndex = a_2.k(cursor, "retryCount");
                    int lastAttemptIndex = a_2.k(cursor, "lastAttemptAtMillis");
                    // Sized from getCount up front. A query with no rows gives an empty list, not
                    // null.
                    ArrayList list = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row and moveToNext returns false after
                    // the last, so each row is read once.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String truckId = cursor.getString(truckIdIndex);
                        double latitude = cursor.getDouble(latitudeIndex);
                        double longitude = cursor.getDouble(longitudeIndex);
                        // Nullable columns are checked with isNull first because getDouble returns
                        // a primitive and cannot express NULL. Each becomes a boxed Double or
                        // null.
                        Double accuracy = cursor.isNull(accuracyIndex) ? null : Double.valueOf(cursor.getDouble(accuracyIndex));
                        Double altitude = cursor.isNull(altitudeIndex) ? null : Double.valueOf(cursor.getDouble(altitudeIndex));
                        Double speed = cursor.isNull(speedIndex) ? null : Double.valueOf(cursor.getDouble(speedIndex));
                        Double bearing = cursor.isNull(bearingIndex) ? null : Double.valueOf(cursor.getDouble(bearingIndex));
                        // time and elapsedRealtimeNanos are read as strings, not numbers.
                        String time = cursor.getString(timeIndex);
                        String elapsedRealtimeNanos = cursor.getString(elapsedRealtimeNanosIndex);
                        Double verticalAccuracy = cursor.isNull(verticalAccuracyIndex) ? null : Double.valueOf(cursor.getDouble(verticalAccuracyIndex));
                        Double speedAccuracy = cursor.isNull(speedAccuracyIndex) ? null : Double.valueOf(cursor.getDouble(speedAccuracyIndex));
                        Double bearingAccuracy = cursor.isNull(bearingAccuracyIndex) ? null : Double.valueOf(cursor.getDouble(bearingAccuracyIndex));
                        String provider = cursor.isNull(providerIndex) ? null : cursor.getString(providerIndex);
                        long createdAtMillis = cursor.getLong(createdAtIndex);
                        int retryCount = cursor.getInt(retryCountIndex);
                        // Same pattern as the Doubles: a NULL lastAttemptAtMillis stays null
                        // instead of becoming a number.
                        Long lastAttemptAtMillis = cursor.isNull(lastAttemptIndex) ? null : Long.valueOf(cursor.getLong(lastAttemptIndex));
                        // Values are passed in the same order as the index lookups above. Many
                        // neighbours share a type, such as latitude and longitude or the three
                        // accuracy Doubles, so a swap would still compile and silently mix fields.
                        list.add(new QueuedLocationEntity(id, truckId, latitude, longitude, accuracy, altitude, speed, bearing, time, elapsedRealtimeNanos, verticalAccuracy, speedAccuracy, bearingAccuracy, provider, createdAtMillis, retryCount, lastAttemptAtMillis));
                    }
                    return list;
                } finally {
                    // The cursor is closed before query.c is called, on return and on exception
                    // alike.
                    cursor.close();
                    this.query.c();
                }
            }
            // Covers every mode other than 0, including negative values.
            default: {
                QueuedLocationDao_Impl dao = this.dao;
                Cursor cursor = f.p(dao.database, this.query);
                try {
                    // Only column 0 of the first row is read. A query with no rows yields Integer
                    // 0 rather than null.
                    return Integer.valueOf(cursor.moveToFirst() ? cursor.getInt(0) : 0);
                } finally {
                    cursor.close();
                    this.query.c();
                }
            }
        }
    }
}
