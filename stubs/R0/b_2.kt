// Stand-in for androidx.core ContextCompat.startForegroundService under an R8 name.
package R0

import android.content.Context
import android.content.Intent
import android.os.Build

object b_2 {
    @JvmStatic
    fun b(context: Context, intent: Intent) =
        if (Build.VERSION.SDK_INT >= 26) context.startForegroundService(intent) else context.startService(intent)
}
