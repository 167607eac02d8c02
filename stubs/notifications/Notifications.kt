// Stands in for androidx.core's NotificationCompat.Builder and NotificationCompat.Action.
package notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.Icon
import android.os.Build

class NotificationAction(@JvmField val icon: Int, @JvmField val title: CharSequence?, @JvmField val actionIntent: PendingIntent?)

class NotificationCompatBuilder(private val context: Context, private val channelId: String) {
    /** Holds the icon and flags set directly, as NotificationCompat's mNotification does. */
    @JvmField
    val notification = Notification().apply { `when` = System.currentTimeMillis() }
    @JvmField
    var contentTitle: CharSequence? = null
    @JvmField
    var contentText: CharSequence? = null
    @JvmField
    var priority = 0
    @JvmField
    val actions = ArrayList<NotificationAction>()

    /**
     * Of notification, only when, icon and flags carry over here; NotificationCompat's builder
     * also copies its other fields, such as sound, vibration and delete intent.
     */
    fun build(): Notification {
        val n = notification
        val builder = (if (Build.VERSION.SDK_INT >= 26) Notification.Builder(context, channelId) else Notification.Builder(context))
            .setWhen(n.`when`)
            .setSmallIcon(n.icon)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setPriority(priority)
        for (a in actions) {
            builder.addAction(Notification.Action.Builder(Icon.createWithResource(context, a.icon), a.title, a.actionIntent).build())
        }
        return builder.build().apply { flags = flags or n.flags }
    }

    companion object {
        @JvmStatic
        fun limitCharSequenceLength(cs: CharSequence?): CharSequence? =
            if (cs != null && cs.length > 5120) cs.subSequence(0, 5120) else cs
    }
}
