// Stands in for Play Services' Api.ApiOptions (NO_OPTIONS) and GoogleApi.Settings (DEFAULT_SETTINGS).
package gmsapi

open class ApiOptions

object ApiOptionsDefaults {
    @JvmField
    val noOptions = ApiOptions()
}

class ClientSettings {
    companion object {
        @JvmField
        val defaults = ClientSettings()
    }
}
