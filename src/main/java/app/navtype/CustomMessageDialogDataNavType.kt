/*
 * Encodes CustomMessageDialogData for navigation. In a Bundle it is stored as JSON. In a route it
 * becomes Base64 of the UTF-8 JSON, and a null value becomes the literal text "null".
 * customMessageDialogRoute appends that token to the dialog's route, and parseValue turns it back
 * into data.
 */
package app.navtype

import android.os.Bundle
import android.util.Base64
import androidx.navigation.NavType
import app.model.CustomMessageDialogData
import kotlinx.serialization.json.Json

/** The dialog data's nav type: JSON in the Bundle, Base64 (URL-safe) of that JSON in the route. */
class CustomMessageDialogDataNavType : NavType<CustomMessageDialogData?>() {
    /**
     * A null value is stored as a null string, and get then returns null because the string is
     * missing.
     */
    override fun put(bundle: Bundle, key: String, value: CustomMessageDialogData?) =
        bundle.putString(key, value?.let { Json.encodeToString(CustomMessageDialogData.serializer(), it) })

    override fun get(bundle: Bundle, key: String): CustomMessageDialogData? =
        bundle.getString(key)?.let { Json.decodeFromString(CustomMessageDialogData.serializer(), it) }

    /**
     * Reverses serializeAsValue and must use the same flags; only the exact text "null" maps back
     * to null.
     */
    override fun parseValue(value: String): CustomMessageDialogData? =
        if (value == "null") null
        else Json.decodeFromString(CustomMessageDialogData.serializer(), String(Base64.decode(value, FLAGS), Charsets.UTF_8))

    override fun serializeAsValue(value: CustomMessageDialogData?): String =
        if (value == null) "null"
        else Base64.encodeToString(Json.encodeToString(CustomMessageDialogData.serializer(), value).toByteArray(), FLAGS)

    private companion object {
        // URL_SAFE uses '-' and '_' in place of '+' and '/', so the token never adds a path
        // separator to the route. NO_WRAP and NO_PADDING keep out newlines and '=' signs.
        const val FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
    }
}

/**
 * There is one shared instance, and the route builder below uses it to encode.
 */
@JvmField
val customMessageDialogDataNavType = CustomMessageDialogDataNavType()

/** The route that opens the message dialog with [data]. */
fun customMessageDialogRoute(data: CustomMessageDialogData): String =
    "custom_message_dialog_screen/" + customMessageDialogDataNavType.serializeAsValue(data)
