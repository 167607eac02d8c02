// Stands in for a GMS SafeParcelable request sent to the location service, under an R8 name.
package O2

import android.os.Parcel
import android.os.Parcelable

class j_2(@JvmField val a: Int, @JvmField val b: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(a)
        dest.writeString(b)
    }
}
