// Stands in for hilt-navigation-compose's createHiltViewModelFactory(owner).
package o2

object b_2 {
    @JvmStatic
    fun e(owner: androidx.lifecycle.Z_2, composer: F.r_2): K3.f =
        K3.f((owner as base.ComponentActivity).getDefaultViewModelProviderFactory())
}
