// Stands in for lifecycle-viewmodel-compose's LocalViewModelStoreOwner.current.
package w1

object b_2 {
    @JvmStatic
    fun a(composer: F.r_2): androidx.lifecycle.Z_2? = composer.l(runtime.Locals.viewModelStoreOwner) as? androidx.lifecycle.Z_2
}
