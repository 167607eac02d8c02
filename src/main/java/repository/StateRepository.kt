package repository

import A5.O_2
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import status.ConnectionStatus

/** The network's state: the system's connectivity as statuses, and the refresh/reset events. */
class StateRepository(private val context: Context) {
    val events = O_2<Any>(MutableSharedFlow(extraBufferCapacity = 8))

    val status: Flow<ConnectionStatus> = callbackFlow {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { trySend(ConnectionStatus.Available) }
            override fun onLosing(network: Network, maxMsToLive: Int) { trySend(ConnectionStatus.Losing) }
            override fun onLost(network: Network) { trySend(ConnectionStatus.Unavailable) }
            override fun onUnavailable() { trySend(ConnectionStatus.Unavailable) }
        }
        trySend(if (manager.activeNetwork != null) ConnectionStatus.Available else ConnectionStatus.Unavailable)
        manager.registerDefaultNetworkCallback(callback)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }
}
