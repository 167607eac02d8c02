package app.model

import kotlinx.serialization.Serializable

/** What the message dialog shows; it travels in the dialog's route. */
@Serializable
data class CustomMessageDialogData(val title: String, val message: String)
