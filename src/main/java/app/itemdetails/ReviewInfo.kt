/*
 * Holds a review's rating, name, text and image URI, and writes them in the exact order
 * ParcelableCreator kind 0 reads them back.
 */
package app.itemdetails

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ReviewInfo(
    var rating: Int?,
    var name: String?,
    var text: String?,
    val imageUri: Uri?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A missing rating is written as a single 0, a present one as 1 followed by the value
            val ratingValue = rating
            if (ratingValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(ratingValue)
            }
            writeString(name)
            writeString(text)
            // The Uri goes last as a parcelable; it is read back using this class's class loader.
            writeParcelable(imageUri, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewInfo> = ParcelableCreator(0)
    }
}
