// Stands in for Play Services' FusedLocationProviderClient: fixes come from Android's LocationManager.
package fused

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import gmsapi.ApiOptions
import gmsapi.ClientSettings
import support.ApiSettings

/**
 * The api, options and settings arguments are ignored.
 */
class FusedLocationClient(context: android.content.Context, api: ApiSettings?, options: ApiOptions?, settings: ClientSettings?) {
    private val manager = context.getSystemService(LocationManager::class.java)!!
    private val relays = HashMap<LocationCallback, Relay>()

    /** High accuracy (100) listens to GPS and network fixes, any other priority to network fixes only. */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Any? {
        removeLocationUpdates(callback)
        val relay = Relay(request, callback)
        val wanted = if (request.priority == 100) listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER) else listOf(LocationManager.NETWORK_PROVIDER)
        val handler = Handler(looper)
        for (provider in wanted.filter { it in manager.allProviders }) {
            if (Build.VERSION.SDK_INT >= 31) {
                val platform = android.location.LocationRequest.Builder(request.intervalMillis)
                    .setMinUpdateIntervalMillis(request.minUpdateIntervalMillis)
                    .setMinUpdateDistanceMeters(request.minUpdateDistanceMeters)
                    .setQuality(request.priority)
                    .setMaxUpdates(request.maxUpdates)
                    .build()
                manager.requestLocationUpdates(provider, platform, { handler.post(it) }, relay)
            } else {
                // Before API 31, intervalMillis and maxUpdates are dropped; the platform gets only
                // the fastest interval and the distance.
                manager.requestLocationUpdates(provider, request.minUpdateIntervalMillis, request.minUpdateDistanceMeters, relay, looper)
            }
        }
        relays[callback] = relay
        // Gives null where Play Services gives a Task; removeLocationUpdates does the same.
        return null
    }

    fun removeLocationUpdates(callback: LocationCallback): Any? {
        relays.remove(callback)?.let { manager.removeUpdates(it) }
        return null
    }

    /** Merges the providers' fixes, keeping the request's fastest interval and smallest displacement. */
    private class Relay(val request: LocationRequest, val callback: LocationCallback) : LocationListener {
        var last: Location? = null

        override fun onLocationChanged(location: Location) {
            val prev = last
            if (prev != null && ((location.elapsedRealtimeNanos - prev.elapsedRealtimeNanos) / 1_000_000 < request.minUpdateIntervalMillis ||
                    location.distanceTo(prev) < request.minUpdateDistanceMeters)) return
            last = location
            callback.onLocationResult(LocationResult(listOf(location)))
        }
    }

    companion object {
        @JvmField
        val api = ApiSettings("LocationServices.API", null)
    }
}
