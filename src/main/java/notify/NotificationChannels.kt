package notify

import android.app.NotificationChannel
import android.app.NotificationManager

/** The channel of the tracking notification; its id is the one the service's builder posts to. */
object NotificationChannels {
    @JvmStatic
    fun prepare() {}

    @JvmStatic
    fun createChannel(name: String): NotificationChannel =
        NotificationChannel("driver_location_tracking", name, NotificationManager.IMPORTANCE_LOW)
}
