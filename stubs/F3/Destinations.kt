// Stands in for compose-destinations' DestinationSpec, Direction and DestinationStyle (Default, Dialog).
package F3

import android.os.Bundle

/** DestinationSpec: route, style, args from a bundle, base route, content, nav arguments. */
interface a_2 {
    fun a(): String
    fun b(): e_2
    fun c(bundle: Bundle?): Any?
    fun d(): String
    fun e(scope: E3.a_2, composer: F.r_2, changed: Int)
    fun f(): List<*>
}

/** DirectionDestinationSpec: a destination without arguments is its own direction. */
interface f : a_2

/** DestinationStyle. */
abstract class e_2

/** DestinationStyle.Default: a plain screen. */
class b_2 : e_2() {
    companion object {
        @JvmField val b: e_2 = b_2()
    }
}

/** DestinationStyle.Dialog: shown over the screen below it. */
abstract class c_2 : e_2()

/** DestinationStyle.Dialog.Default. */
class d_2 : c_2() {
    companion object {
        @JvmField val a: c_2 = d_2()
    }
}
