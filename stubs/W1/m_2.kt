// Stands in for two R8-merged classes: lifecycle's ViewModelProviderImpl and compose's DrawContext (size + canvas).
package W1

import androidx.lifecycle.T_2
import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Y_2

class m_2 {
    private val provider: ViewModelProvider?
    private var size: Long
    private val canvas: n_2?

    constructor(store: Y_2, factory: V_2?, defaultCreationExtras: v1.b_2) {
        provider = ViewModelProvider(store, factory, defaultCreationExtras)
        size = 0L
        canvas = null
    }

    constructor(size: Long, canvas: n_2) {
        provider = null
        this.size = size
        this.canvas = canvas
    }

    /** getViewModel(modelClass, key): the model kept under [key], created once. */
    fun w(key: String, modelClass: t5.b_2): T_2 = provider!!.get(key, (modelClass as n5.d_2).a)

    /** The canvas. */
    fun l(): n_2 = canvas!!

    /** The size (packed Size). */
    fun v(): Long = size

    fun K(size: Long) {
        this.size = size
    }
}

/** Canvas: its transform is a scale then a translation, kept as [a]..[d]. */
class n_2 {
    @JvmField var a = 1f
    @JvmField var b = 1f
    @JvmField var c = 0f
    @JvmField var d = 0f

    /** translate(dx, dy). */
    fun m(dx: Float, dy: Float) {
        c += a * dx
        d += b * dy
    }

    /** scale(sx, sy). */
    fun c(sx: Float, sy: Float) {
        a *= sx
        b *= sy
    }
}

/** A callback told each lifecycle state its owner moves to. */
fun interface l_2 {
    fun a(source: androidx.lifecycle.t_2, state: androidx.lifecycle.o_2)
}
