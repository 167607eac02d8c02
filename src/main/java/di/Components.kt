/*
 * Builds the app's object graph by hand. Every shared dependency is created lazily on first use,
 * and each Provider returns that same lazy instance. View model providers build a new view model
 * on each call but pass it shared dependencies. The activity and service holders reach everything
 * through the application component.
 */
package di

import android.app.Application
import androidx.lifecycle.T_2
import app.driver.location.RetryPolicy
import app.driver.location.UpdateChecker
import app.driverlocation.DriverLocationRepo
import dranerix.kshdriver.ir.corefeature.presentation.activity.MainActivity
import dranerix.kshdriver.ir.locationfeature.data.local.DriverLocationDatabase_Impl
import driver.truck.repository.TruckRepository
import dranerix.kshdriver.ir.locationfeature.worker.DriverLocationSyncWorker
import driverlocation.DriverLocationSyncScheduler
import entry.GeneratedComponent
import keys.ViewModelBuilder
import location.GeneratedServiceComponent
import network.HttpClientFactory
import prefs.PrefManager
import repository.StateRepository
import room.DatabaseConfiguration
import session.SessionManager
import splash.SplashViewModel
import state.NetworkStateViewModel
import viewmodel.ViewModelEntryPoint
import work.WorkerAssistedFactory
import work.WorkerFactoryProvider

/** A binding: [get] gives the instance, the same one each time for the graph's singletons. */
fun interface Provider<T> {
    fun get(): T
}

/** The application's injector: its component is cast through it. */
interface ComponentProvider

/** The app's one graph; every singleton is made on first use and shared by all who ask. */
class ApplicationComponent(@JvmField val application: Application) : ComponentProvider, GeneratedComponent {
    /**
     * Kotlin's lazy is synchronized by default, so two threads reaching it first still build a
     * single instance.
     */
    private val prefManager by lazy { PrefManager(application) }
    private val sessionManager by lazy { SessionManager(application) }
    private val httpClient by lazy { HttpClientFactory.create() }
    private val database by lazy { DriverLocationDatabase_Impl().apply { init(DatabaseConfiguration(application, "driver_location_db")) } }
    private val truckRepository by lazy { TruckRepository(httpClient, prefManager, sessionManager) }
    private val syncScheduler by lazy { DriverLocationSyncScheduler(application) }
    private val stateRepository by lazy { StateRepository(application) }
    /**
     * The first read builds the whole chain it needs: the database, the HTTP client,
     * TruckRepository, the session, the preferences and the scheduler.
     */
    private val locationRepo by lazy {
        DriverLocationRepo(database.driverLocationDao(), truckRepository, sessionManager, prefManager, syncScheduler)
    }

    @JvmField val prefManagerProvider = Provider { prefManager }
    @JvmField val sessionManagerProvider = Provider { sessionManager }
    @JvmField val syncSchedulerProvider = Provider { syncScheduler }
    @JvmField val locationRepoProvider = Provider { locationRepo }
    /**
     * Each create call makes a new worker, but every worker shares the same locationRepo.
     */
    @JvmField val syncWorkerFactoryProvider = WorkerFactoryProvider {
        WorkerAssistedFactory { context, params -> DriverLocationSyncWorker(context, params, locationRepo) }
    }

    /**
     * This set names the same two classes that viewModelProviders maps.
     */
    val viewModelKeys = ViewModelBuilder(setOf(NetworkStateViewModel::class.java, SplashViewModel::class.java))

    /** The view model component's bindings (Hilt's view model map), by class name. */
    fun viewModelProviders(): Map<String, Provider<T_2>> = mapOf(
        NetworkStateViewModel::class.java.name to Provider { NetworkStateViewModel(stateRepository) },
        SplashViewModel::class.java.name to Provider { SplashViewModel(UpdateChecker(application, httpClient, prefManager, RetryPolicy(application, prefManager))) },
    )
}

/** Lives as long as the activity's view model store. */
class ActivityRetainedComponent(@JvmField val applicationComponent: ApplicationComponent)

/**
 * Gives MainActivity its fields and exposes the view model key set.
 */
class ActivityComponentHolder(@JvmField val retainedComponent: ActivityRetainedComponent) : ViewModelEntryPoint {
    /**
     * Read once at construction from the retained component.
     */
    @JvmField val applicationComponent = retainedComponent.applicationComponent

    fun viewModelKeys(): ViewModelBuilder = applicationComponent.viewModelKeys

    /**
     * context is set to the Application rather than the activity, and sessionState to the shared
     * SessionManager.
     */
    fun injectMainActivity(target: MainActivity) {
        target.context = applicationComponent.application
        target.sessionState = applicationComponent.sessionManagerProvider.get()
    }
}

/**
 * Exposes the application component to services.
 */
class ServiceComponentHolder(@JvmField val applicationComponent: ApplicationComponent) : GeneratedServiceComponent
