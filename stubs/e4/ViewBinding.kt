// Stands in for androidx.viewbinding.ViewBinding under an R8 name; [a] is the root view.
package e4

import android.view.View

interface a_2 {
    val a: View
}
