/*
 * Holds UI text either as a ready string or as a string resource id.
 */
package app.driver.ui

sealed class UiText {
    data class DynamicString(val value: String) : UiText()
    data class StringResource(val resId: Int) : UiText()
}
