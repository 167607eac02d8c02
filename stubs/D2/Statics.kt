// Stands in for R8-merged statics: compose's throwIllegalStateException and a notification-sound alert.
package D2

import android.content.Context
import android.media.RingtoneManager

object e_2 {
    @JvmStatic
    fun r(message: String): Nothing = throw IllegalStateException(message)
}

object a_2 {
    /** Plays the default notification sound once. */
    @JvmStatic
    fun r(context: Context) {
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
    }
}
