// Stands in for a Play Services location constant whose read only triggers class init.
package locationapi

object LocationApiConstants {
    @JvmField
    val version = 0
}
