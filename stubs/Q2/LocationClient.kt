// Stands in for the GMS location client and its service proxy under R8 names.
package Q2

import android.os.IBinder

/** The location client (a BaseGmsClient). */
class d_2 : com.google.android.gms.common.internal.a_2()

/** IGoogleLocationManagerService's proxy. */
class a_2(binder: IBinder) : W2.a_2(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService")
