// Stands in for androidx.fragment.app.Fragment under an R8 name.
package q1

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

open class e_2(@JvmField val a: Context?) {
    /** performGetLayoutInflater. */
    fun j(savedInstanceState: Bundle?): LayoutInflater =
        LayoutInflater.from(a ?: throw IllegalStateException("Fragment $this not attached to a context."))
}
