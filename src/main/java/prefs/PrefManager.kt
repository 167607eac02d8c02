/*
 * Wraps the private driver_prefs file, which holds the tracking flag and the auth token.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's one preferences file. */
class PrefManager(context: Context) {
    @JvmField
    val preferences: SharedPreferences =
        context.getSharedPreferences("driver_prefs", Context.MODE_PRIVATE)
    val prefs: SharedPreferences get() = preferences
    /**
     * Each read returns a new Editor, so every setter makes its put and apply on one editor in a
     * single expression.
     */
    val editor: SharedPreferences.Editor get() = preferences.edit()

    fun setTrackingEnabled(enabled: Boolean) {
        // apply writes to disk asynchronously, but later reads in this process see the new value
        // at once.
        editor.putBoolean("DRIVER_LOCATION_TRACKING_ENABLED", enabled).apply()
    }

    /**
     * Returns null if no token has been saved.
     */
    fun getToken(): String? = preferences.getString("AUTH_TOKEN", null)

    fun saveToken(token: String) {
        editor.putString("AUTH_TOKEN", token).apply()
    }
}
