// Stands in for androidx.profileinstaller.ProfileInstallReceiver (no ART profile is written here).
package androidx.profileinstaller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ProfileInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {}
}
