package app.queue

// The queue's DAO; QueuedLocationDao_Impl runs each call through its task.
interface QueuedLocationDao {
    suspend fun insert(entity: QueuedLocationEntity): Long

    suspend fun deleteByIds(ids: List<Long>)

    suspend fun incrementRetryCount(ids: List<Long>, attemptAtMillis: Long)

    suspend fun oldest(limit: Int): List<QueuedLocationEntity>

    suspend fun count(): Int

    suspend fun deleteCreatedBefore(millis: Long)

    suspend fun deleteOldest(count: Int)
}
