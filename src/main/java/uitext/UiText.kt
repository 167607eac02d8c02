package uitext

fun UiText(resId: Int): app.driver.ui.UiText = app.driver.ui.UiText.StringResource(resId)
