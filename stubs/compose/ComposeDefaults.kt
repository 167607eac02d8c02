// Stands in for activity-compose's DefaultActivityContentLayoutParams.
package compose

import android.view.ViewGroup

object ComposeDefaults {
    @JvmField val defaultLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
