/*
 * Holds the client's name, phone, email and email choice as a mutable data class that Android can
 * pass through a Parcel. The fields are written and read by hand.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable

data class ClientInfo(
    var name: String?,
    var phone: String?,
    var email: String?,
    var wantsEmail: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeInt(if (wantsEmail) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<ClientInfo> {
        override fun createFromParcel(parcel: Parcel): ClientInfo {
            // Reads the fields in the same order writeToParcel writes them. Any non-zero int
            // restores wantsEmail as true.
            return ClientInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ClientInfo?> = arrayOfNulls(size)
    }

}
