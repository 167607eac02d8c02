package app.driverlocation

typealias SessionManager = session.SessionManager
typealias SyncScheduler = driverlocation.DriverLocationSyncScheduler
