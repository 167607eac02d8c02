// Stands in for androidx.activity's EdgeToEdgeImpl (implemented by base.EdgeToEdge*).
package support

import android.view.View
import android.view.Window
import base.SystemBarStyle

interface SystemBarsHandler {
    fun setUp(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View,
              statusBarIsDark: Boolean, navigationBarIsDark: Boolean)

    fun adjustLayoutInDisplayCutoutMode(window: Window)
}
