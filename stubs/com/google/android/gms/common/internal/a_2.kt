// Stands in for Play Services' BaseGmsClient (q() = getService(), the connected service interface).
package com.google.android.gms.common.internal

open class a_2 {
    @JvmField
    var service: Any? = null

    open fun q(): Any? = service ?: throw IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.")
}
