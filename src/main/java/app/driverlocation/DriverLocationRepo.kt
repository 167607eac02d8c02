package app.driverlocation

import android.location.Location
import android.os.Build
import android.util.Log
import budget.UploadBudget
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mapper.DriverLocationRequestMapper
import prefs.PrefManager
import app.queue.QueuedLocationDao
import app.queue.QueuedLocationEntity
import driverlocation.DriverLocationSyncScheduler
import driver.truck.repository.TruckRepository
import driver.truck.repository.UploadResult
import session.SessionManager

/**
 * Stores each live fix in the local queue before sending it, so a failed send leaves a row that
 * drainQueue can later resend in batches of up to 100; each successful upload also adds to the
 * count kept by flushWithBudget.
 */
class DriverLocationRepo(
  private val queuedLocationDao: QueuedLocationDao,
  private val driverLocationApi: TruckRepository,
  private val sessionManager: SessionManager,
  private val sPrefManager: PrefManager,
  private val syncScheduler: DriverLocationSyncScheduler,
) {
  /**
   * Held for the whole of uploadLiveLocation and drainQueue; a kotlinx Mutex is not reentrant, so
   * code running under it, such as uploadQueuedLocations called from drainQueue, must not lock it
   * again.
   */
  private val uploadMutex = Mutex()
  /**
   * Guards the read, add and compare on uploadBudget.used, since flushWithBudget is also reached
   * through uploadQueuedLocations, which takes no lock of its own.
   */
  private val trimMutex = Mutex()
  /**
   * After 10 counted uploads flushWithBudget calls saveFirstTruckId, and the count resets only
   * when that call returns true.
   */
  private val uploadBudget = UploadBudget().apply { limit = 10 }

  // The upload lock keeps a drain from reading and sending the new row while it is sent here.
  suspend fun uploadLiveLocation(location: Location) { uploadMutex.withLock {
    // Without a stored truck ID or a session the fix is dropped, not queued.
    val truckId = sPrefManager.prefs.getString("DRIVER_TRUCK_ID", "") ?: ""
    if (truckId.isBlank()) return
    if (sessionManager.session() == null) return

    val entity = QueuedLocationEntity(
      truckId = truckId,
      latitude = location.latitude,
      longitude = location.longitude,
      accuracy = if (location.hasAccuracy()) location.accuracy.toDouble() else null,
      altitude = if (location.hasAltitude()) location.altitude else null,
      speed = if (location.hasSpeed()) location.speed.toDouble() else null,
      bearing = if (location.hasBearing()) location.bearing.toDouble() else null,
      time = location.time.toString(),
      elapsedRealtimeNanos = location.elapsedRealtimeNanos.toString(),
      verticalAccuracyMeters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy()) {
        location.verticalAccuracyMeters.toDouble()
      } else {
        null
      },
      speedAccuracyMetersPerSecond = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasSpeedAccuracy()) {
        location.speedAccuracyMetersPerSecond.toDouble()
      } else {
        null
      },
      bearingAccuracyDegrees = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasBearingAccuracy()) {
        location.bearingAccuracyDegrees.toDouble()
      } else {
        null
      },
      provider = location.provider?.take(50),
      createdAtMillis = System.currentTimeMillis(),
    )

    // The row is written before any network call, so the fix survives a failed or cancelled send.
    val id = queuedLocationDao.insert(entity)
    // Pruning runs after the insert, so the new row counts toward the 10000 cap.
    pruneQueue()
    // A non-positive ID gives no row that could be deleted or updated later, so the fix is not
    // sent.
    if (id <= 0) return

    // The copy carries the database ID, so the delete and retry updates below act on this row.
    val stored = entity.copy(id = id)
    val request = DriverLocationRequestMapper.toRequest(stored)
    val result = driverLocationApi.safeRequest {
      driverLocationApi.uploadDriverLiveLocation(request)
    }
    when (result) {
      UploadResult.Success -> {
        queuedLocationDao.deleteByIds(listOf(stored.id))
        flushWithBudget(1)
      }
      // A rejected row is counted and deleted, so it leaves nothing for drainQueue.
      is UploadResult.Permanent -> {
        queuedLocationDao.incrementRetryCount(listOf(stored.id), System.currentTimeMillis())
        Log.w("DriverLocationRepo", "Dropping non-uploadable live location: $result")
        queuedLocationDao.deleteByIds(listOf(stored.id))
      }
      UploadResult.Retry, is UploadResult.Retryable, is UploadResult.Stop -> {
        // A temporary error keeps the row queued and schedules a background sync to resend it later.
        queuedLocationDao.incrementRetryCount(listOf(stored.id), System.currentTimeMillis())
        syncScheduler.schedule()
      }
      // The row stays queued with no retry increment; with the session cleared, drainQueue returns
      // Unauthorized before reading it.
      UploadResult.Unauthorized -> {
        sessionManager.clear()
        sPrefManager.setTrackingEnabled(false)
      }
    }
  } }

  suspend fun initTrackingAfterLogin(userId: String): Boolean {
    // Computed before the early return below, which does not check the user ID.
    val hasSessionForUserAndTruck = sessionManager.isSessionFor(userId)
    // Tracking is already set up for an active session.
    if (
      sessionManager.session() != null &&
      (sPrefManager.prefs.getString("DRIVER_TRUCK_ID", "") ?: "").isNotBlank() &&
      sPrefManager.prefs.getBoolean("DRIVER_LOCATION_TRACKING_ENABLED", false)
    ) {
      return true
    }
    if (!hasSessionForUserAndTruck) return false

    // Cancellation is rethrown so the coroutine still stops; any other exception is logged and
    // counted as not started.
    val truckStartResult = runCatching { driverLocationApi.saveFirstTruckId() }.onFailure { if (it is CancellationException) throw it }
    truckStartResult.exceptionOrNull()?.let {
      Log.w("DriverLocationRepo", "Unable to initialize driver location tracking after WebView login", it)
    }
    // Tracking is enabled and a sync scheduled only when saveFirstTruckId returned true.
    val started = truckStartResult.getOrDefault(false)
    if (started) {
      sPrefManager.setTrackingEnabled(true)
      syncScheduler.schedule()
    }
    return started
  }

  /**
   * Sends rows one at a time in list order; Stop or Unauthorized returns at once and leaves that
   * row and the rest queued, so Success comes back only after every row was handled.
   */
  suspend fun uploadQueuedLocations(entities: List<QueuedLocationEntity>): UploadResult {
    for (entity in entities) {
      val requestData = DriverLocationRequestMapper.toRequest(entity)
      val result = driverLocationApi.safeRequest {
        driverLocationApi.uploadDriverLiveLocation(requestData)
      }
      when (result) {
        UploadResult.Success -> {
          queuedLocationDao.deleteByIds(listOf(entity.id))
          flushWithBudget(1)
        }
        UploadResult.Retry, is UploadResult.Retryable, is UploadResult.Permanent -> {
          Log.w("DriverLocationRepo", "Dropping non-uploadable queued location: $result")
          queuedLocationDao.deleteByIds(listOf(entity.id))
        }
        UploadResult.Unauthorized -> {
          sessionManager.clear()
          sPrefManager.setTrackingEnabled(false)
          return result
        }
        is UploadResult.Stop -> return result
      }
    }

    return UploadResult.Success
  }

  /**
   * Only one drain runs at a time, and not while uploadLiveLocation queues and sends a row.
   */
  suspend fun drainQueue(): UploadResult { uploadMutex.withLock {
    // Without a session nothing is read from the queue.
    if (sessionManager.session() == null) return UploadResult.Unauthorized

    while (true) {
      // Each pass takes the 100 oldest rows; deleting a handled batch lets the next pass reach
      // newer rows, so the loop ends only on an empty queue or a non-Success outcome.
      val batch = queuedLocationDao.oldest(limit = 100)
      if (batch.isEmpty()) return UploadResult.Success

      val ids = batch.map { it.id }
      val requests = batch.map(DriverLocationRequestMapper::toRequest)
      val result = if (requests.isEmpty()) {
        UploadResult.Success
      } else {
        driverLocationApi.safeRequest {
          driverLocationApi.uploadDriverLiveLocationBatch(requests)
        }
      }
      when (result) {
        UploadResult.Success -> {
          queuedLocationDao.deleteByIds(ids)
          flushWithBudget(batch.size)
        }
        is UploadResult.Retryable, is UploadResult.Permanent -> {
          // Batch rejected: retry the same records one at a time.
          queuedLocationDao.incrementRetryCount(ids, System.currentTimeMillis())
          // On Success the loop goes on to the next oldest batch.
          val oneByOneResult = uploadQueuedLocations(batch)
          if (oneByOneResult != UploadResult.Success) return oneByOneResult
        }
        // Retry returns without deleting, so the same batch is read again on the next drain.
        UploadResult.Retry -> return result
        is UploadResult.Stop -> {
          // Stop leaves the rows queued with a raised retry count.
          queuedLocationDao.incrementRetryCount(ids, System.currentTimeMillis())
          return result
        }
        UploadResult.Unauthorized -> {
          sessionManager.clear()
          sPrefManager.setTrackingEnabled(false)
          return result
        }
      }
    }
  } }

  // Drops records older than seven days and keeps at most 10000 queued records.
  suspend fun pruneQueue() {
    val now = System.currentTimeMillis()
    queuedLocationDao.deleteCreatedBefore(now - 604800000L)
    val count = queuedLocationDao.count()
    // Example: 10250 rows left after the age cut gives deleteOldest(250).
    if (count > 10000) {
      queuedLocationDao.deleteOldest(count - 10000)
    }
  }

  suspend fun flushWithBudget(uploadedCount: Int) {
    trimMutex.withLock {
      // This return still releases the lock, because withLock is inline and unlocks in a finally
      // block.
      if (uploadedCount <= 0) return
      // Example: used 8 plus a batch of 5 gives 13, which reaches the limit of 10 and calls
      // saveFirstTruckId; if that returns false, used stays at 13 and every later counted upload
      // calls it again.
      uploadBudget.used += uploadedCount
      if (uploadBudget.used >= uploadBudget.limit) {
        val saved = runCatching { driverLocationApi.saveFirstTruckId() }
          .onFailure { if (it is CancellationException) throw it }.getOrDefault(false)
        if (saved) {
          uploadBudget.used = 0
        }
      }
    }
  }

}
