package session

import android.content.Context
import android.webkit.CookieManager
import network.HttpClientFactory
import prefs.PrefManager

/** The driver's web session: the site's cookie, copied from the WebView's CookieManager at login. */
class SessionManager(context: Context) : SessionState {
    private val prefManager = PrefManager(context)

    private fun siteCookie(url: String = HttpClientFactory.baseUrl()): String? =
        CookieManager.getInstance().getCookie(url)?.takeIf { it.isNotBlank() }

    fun getCookie(): String? = prefManager.prefs.getString(COOKIE, null)

    /** Non-null while logged in. */
    fun session(): String? = getCookie()

    /** True when the site holds a session and it is not the one another user left behind. */
    fun isSessionFor(userId: String): Boolean {
        val cookie = siteCookie() ?: return false
        val owner = prefManager.prefs.getString(USER, null)
        if (userId.isBlank() || (owner != null && owner != userId && cookie == getCookie())) return false
        val editor = prefManager.editor.putString(COOKIE, cookie).putString(USER, userId)
        // Another driver's truck and tracking go with that driver.
        if (owner != null && owner != userId) editor.remove("DRIVER_TRUCK_ID").remove("DRIVER_LOCATION_TRACKING_ENABLED")
        editor.apply()
        return true
    }

    /** Takes the site's current cookie for [url]; false when the site holds none. */
    fun refreshSession(url: String): Boolean {
        CookieManager.getInstance().flush()
        val cookie = siteCookie(url) ?: return false
        prefManager.editor.putString(COOKIE, cookie).apply()
        return true
    }

    fun clear() {
        prefManager.editor.remove(COOKIE).remove(USER).apply()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    private companion object {
        const val COOKIE = "SESSION_COOKIE"
        const val USER = "SESSION_USER_ID"
    }
}
