// Stands in for a generated view binding's inflate function (no layout resource is shipped: its root is a FrameLayout).
package n4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

object b_2 {
    @JvmField
    val t: (LayoutInflater, ViewGroup?, Boolean) -> e4.a_2 = { inflater, parent, attach ->
        val root = FrameLayout(inflater.context)
        if (attach) parent?.addView(root)
        object : e4.a_2 {
            override val a: View = root
        }
    }
}
