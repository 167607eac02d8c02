package app.queue;

import n5.i_2;

import util.HashUtil;

public final class QueuedLocationEntity {

    public final long id;

    public final String truckId;

    public final double latitude;

    public final double longitude;

    public final Double accuracy;

    public final Double altitude;

    public final Double speed;

    public final Double bearing;

    public final String time;

    public final String elapsedRealtimeNanos;

    public final Double verticalAccuracyMeters;

    public final Double speedAccuracyMetersPerSecond;

    public final Double bearingAccuracyDegrees;

    public final String provider;

    public final long createdAtMillis;

    public final int retryCount;

    public final Long lastAttemptAtMillis;

    public QueuedLocationEntity(long id, String truckId, double latitude, double longitude, Double accuracy, Double altitude, Double speed, Double bearing, String time, String elapsedRealtimeNanos, Double verticalAccuracyMeters, Double speedAccuracyMetersPerSecond, Double bearingAccuracyDegrees, String provider, long createdAtMillis, int retryCount, Long lastAttemptAtMillis) {
        // Only these three reference fields are checked here; the others are stored as given, and
        // hashCode and toString handle null in them.
        i_2.f(truckId, "truckId");
        i_2.f(time, "time");
        i_2.f(elapsedRealtimeNanos, "elapsedRealtimeNanos");
        this.id = id;
        this.truckId = truckId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.speed = speed;
        this.bearing = bearing;
        this.time = time;
        this.elapsedRealtimeNanos = elapsedRealtimeNanos;
        this.verticalAccuracyMeters = verticalAccuracyMeters;
        this.speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
        this.bearingAccuracyDegrees = bearingAccuracyDegrees;
        this.provider = provider;
        this.createdAtMillis = createdAtMillis;
        this.retryCount = retryCount;
        this.lastAttemptAtMillis = lastAttemptAtMillis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueuedLocationEntity)) {
            return false;
        }
        QueuedLocationEntity other = (QueuedLocationEntity) obj;
        // Primitive doubles compare via Double.compare, so NaN equals NaN and 0.0 differs from
        // -0.0, which keeps equals consistent with Double.hashCode.
        return this.id == other.id && i_2.a(this.truckId, other.truckId) && Double.compare(this.latitude, other.latitude) == 0 && Double.compare(this.longitude, other.longitude) == 0 && i_2.a(this.accuracy, other.accuracy) && i_2.a(this.altitude, other.altitude) && i_2.a(this.speed, other.speed) && i_2.a(this.bearing, other.bearing) && i_2.a(this.time, other.time) && i_2.a(this.elapsedRealtimeNanos, other.elapsedRealtimeNanos) && i_2.a(this.verticalAccuracyMeters, other.verticalAccuracyMeters) && i_2.a(this.speedAccuracyMetersPerSecond, other.speedAccuracyMetersPerSecond) && i_2.a(this.bearingAccuracyDegrees, other.bearingAccuracyDegrees) && i_2.a(this.provider, other.provider) && this.createdAtMillis == other.createdAtMillis && this.retryCount == other.retryCount && i_2.a(this.lastAttemptAtMillis, other.lastAttemptAtMillis);
    }

    public final int hashCode() {
        // Every field that feeds this hash must also be compared in equals, or two equal entities
        // could hash differently. The fields are folded in declaration order, each step
        // multiplying by 31, and int overflow simply wraps.
        int hash1 = HashUtil.combine(Long.hashCode(this.id) * 31, 31, this.truckId);
        // Latitude 0.0 hashes to 0, so hash2 is hash1 * 31; -0.0 hashes to Integer.MIN_VALUE
        // instead, matching equals treating them as different.
        int hash2 = (Double.hashCode(this.latitude) + hash1) * 31;
        int hash3 = (Double.hashCode(this.longitude) + hash2) * 31;
        Double d = this.accuracy;
        // A null optional field adds 0 before the multiply by 31, so null and a value hashing to 0
        // land on the same step result.
        int hash4 = (hash3 + (d == null ? 0 : d.hashCode())) * 31;
        Double d2 = this.altitude;
        int hash5 = (hash4 + (d2 == null ? 0 : d2.hashCode())) * 31;
        Double d3 = this.speed;
        int hash6 = (hash5 + (d3 == null ? 0 : d3.hashCode())) * 31;
        Double d4 = this.bearing;
        int hash7 = HashUtil.combine(HashUtil.combine((hash6 + (d4 == null ? 0 : d4.hashCode())) * 31, 31, this.time), 31, this.elapsedRealtimeNanos);
        Double d5 = this.verticalAccuracyMeters;
        int hash8 = (hash7 + (d5 == null ? 0 : d5.hashCode())) * 31;
        Double d6 = this.speedAccuracyMetersPerSecond;
        int hash9 = (hash8 + (d6 == null ? 0 : d6.hashCode())) * 31;
        Double d7 = this.bearingAccuracyDegrees;
        int hash10 = (hash9 + (d7 == null ? 0 : d7.hashCode())) * 31;
        String str = this.provider;
        int hash11 = HashUtil.combine((hash10 + (str == null ? 0 : str.hashCode())) * 31, 31, this.createdAtMillis);
        int hash12 = HashUtil.combineInt(this.retryCount, hash11, 31);
        Long l = this.lastAttemptAtMillis;
        // The last field is added without a trailing multiply, which ends the chain.
        return hash12 + (l != null ? l.hashCode() : 0);
    }

    public final String toString() {
        // Lists every field in declaration order; null fields print as "null".
        return "QueuedLocationEntity(id=" + this.id + ", truckId=" + this.truckId + ", latitude=" + this.latitude
                + ", longitude=" + this.longitude + ", accuracy=" + this.accuracy + ", altitude=" + this.altitude
                + ", speed=" + this.speed + ", bearing=" + this.bearing + ", time=" + this.time
                + ", elapsedRealtimeNanos=" + this.elapsedRealtimeNanos + ", verticalAccuracyMeters="
                + this.verticalAccuracyMeters + ", speedAccuracyMetersPerSecond=" + this.speedAccuracyMetersPerSecond
                + ", bearingAccuracyDegrees=" + this.bearingAccuracyDegrees + ", provider=" + this.provider
                + ", createdAtMillis=" + this.createdAtMillis + ", retryCount=" + this.retryCount
                + ", lastAttemptAtMillis=" + this.lastAttemptAtMillis + ")";
    }
}
