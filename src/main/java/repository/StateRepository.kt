/*
 * Turns the system's connectivity callbacks into a Flow of ConnectionStatus that a refresh or
 * reset event can restart. status starts with a ResetEvent, so the first collector gets a watch at
 * once. flatMapLatest cancels the running watch whenever a new event arrives, and a new watch
 * first reports the current state and then follows callbacks.
 */
package repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import events.ResetEvent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import status.ConnectionStatus

/** The network's state: the system's connectivity as statuses, and the refresh/reset events. */
class StateRepository(private val context: Context) {
    /**
     * An extra buffer of 8 lets up to 8 undelivered events be emitted without suspending.
     */
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    /** Each refresh or reset event starts the watch afresh, which sends the state read at that moment. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val status: Flow<ConnectionStatus> = events.onStart { emit(ResetEvent) }.flatMapLatest { watch }

    /**
     * Although declared after status, it is only read inside flatMapLatest during collection, by
     * which time it is initialized.
     */
    private val watch: Flow<ConnectionStatus> = callbackFlow {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { trySend(ConnectionStatus.Available) }
            override fun onLosing(network: Network, maxMsToLive: Int) { trySend(ConnectionStatus.Losing) }
            override fun onLost(network: Network) { trySend(ConnectionStatus.Unavailable) }
            override fun onUnavailable() { trySend(ConnectionStatus.Unavailable) }
        }
        // Reports a snapshot first, so a new watch never waits for the next callback: any active
        // network means Available.
        trySend(if (manager.activeNetwork != null) ConnectionStatus.Available else ConnectionStatus.Unavailable)
        // Follows the default network only, so switching between networks sends Available for the
        // new one.
        manager.registerDefaultNetworkCallback(callback)
        // Runs when the watch is cancelled, including each time flatMapLatest switches to a new
        // event, so callbacks do not pile up.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }
}
