// Stands in for Play Services' com.google.android.gms.common.internal.Preconditions.checkArgument.
package validation

object Checks {
    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        require(condition) { message }
    }
}
