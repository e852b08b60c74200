/*
 * Rebuilds several parcelable types from a Parcel, with the kind fixed at construction choosing
 * which one, and creates matching typed arrays. Kinds 0, 2, 3, 4 and 5 read fixed fields in a set
 * order that must mirror how each was written. Kind 1 and any other kind read the SafeParcel
 * format: they walk field headers up to the object end and skip ids they do not handle. ReviewInfo
 * uses kind 0 as its CREATOR.
 */
package app.itemdetails

import android.app.PendingIntent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import app.labels.LabeledIndex
import com.google.android.flexbox.FlexboxLayoutManager
import app.layout.IntPair
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.firebase.messaging.RemoteMessage
import com.google.android.flexbox.FlexboxLayout

/**
 * Shared creator; [kind] selects the parcelable type to read.
 */
@Suppress("UNCHECKED_CAST")
class ParcelableCreator<T : Any>(val kind: Int) :
    Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // The first int is the presence flag. With 0 the rating is null and no second int is read;
        // a rating of 7 arrives as 1 and then 7.
        0 -> ReviewInfo(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(ReviewInfo::class.java.classLoader)
        )

        1 -> {
            // The returned end position bounds the field loop below.
            val end = SafeParcelReader.validateObjectHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // The field id is the low 16 bits of the header
                when (header and 0xFFFF) {
                    // Only field id 2 is kept; without it the message is built from an empty
                    // Bundle.
                    2 -> bundle = SafeParcelReader.createBundle(parcel, header)
                    else -> SafeParcelReader.skipUnknownField(parcel, header)
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end)
            RemoteMessage(bundle ?: Bundle())
        }

        2 -> {
            // Reads the PendingIntent first, then treats any nonzero int as the enabled flag, and
            // passes both to zzc.
            val intent = parcel.readParcelable<PendingIntent>(com.google.android.play.core.review.ReviewInfo::class.java.classLoader)
            val enabled = parcel.readInt() != 0
            com.google.android.play.core.review.ReviewInfo.zzc(intent, enabled)
        }

        // Fields must be read in exactly this order; the final height and width reads replace the
        // zero sizes given to the constructor.
        3 -> FlexboxLayout.LayoutParams(0, 0).apply {
            order = parcel.readInt()
            flexGrow = parcel.readFloat()
            flexShrink = parcel.readFloat()
            alignSelf = parcel.readInt()
            flexBasisPercent = parcel.readFloat()
            minWidth = parcel.readInt()
            minHeight = parcel.readInt()
            maxWidth = parcel.readInt()
            maxHeight = parcel.readInt()
            // The wrap-before flag is one byte, and any nonzero value means true.
            isWrapBefore = parcel.readByte().toInt() != 0
            bottomMargin = parcel.readInt()
            leftMargin = parcel.readInt()
            rightMargin = parcel.readInt()
            topMargin = parcel.readInt()
            height = parcel.readInt()
            width = parcel.readInt()
        }

        // Same layout as kind 3 but with no order field. The trailing height and width reads
        // replace the WRAP_CONTENT constructor values.
        4 -> FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            flexGrow = parcel.readFloat()
            flexShrink = parcel.readFloat()
            alignSelf = parcel.readInt()
            flexBasisPercent = parcel.readFloat()
            minWidth = parcel.readInt()
            minHeight = parcel.readInt()
            maxWidth = parcel.readInt()
            maxHeight = parcel.readInt()
            isWrapBefore = parcel.readByte().toInt() != 0
            bottomMargin = parcel.readInt()
            leftMargin = parcel.readInt()
            rightMargin = parcel.readInt()
            topMargin = parcel.readInt()
            height = parcel.readInt()
            width = parcel.readInt()
        }

        5 -> IntPair().apply {
            first = parcel.readInt()
            second = parcel.readInt()
        }

        else -> {
            // Field 1 holds the label and field 2 the index; the index stays 0 when field 2 is
            // missing.
            val end = SafeParcelReader.validateObjectHeader(parcel)
            var label: String? = null
            var index = 0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // The field id is the low 16 bits of the header
                when (header and 0xFFFF) {
                    1 -> label = SafeParcelReader.createString(parcel, header)
                    2 -> index = SafeParcelReader.readInt(parcel, header)
                    else -> SafeParcelReader.skipUnknownField(parcel, header)
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end)
            LabeledIndex(label, index)
        }
    } as T

    /**
     * Each kind returns a null-filled array of its own element type cast to T; kinds outside 0 to
     * 5 get LabeledIndex, as in createFromParcel.
     */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        0 -> arrayOfNulls<ReviewInfo>(size) as Array<T?>
        1 -> arrayOfNulls<RemoteMessage>(size) as Array<T?>
        2 -> arrayOfNulls<com.google.android.play.core.review.ReviewInfo>(size) as Array<T?>
        3 -> arrayOfNulls<FlexboxLayout.LayoutParams>(size) as Array<T?>
        4 -> arrayOfNulls<FlexboxLayoutManager.LayoutParams>(size) as Array<T?>
        5 -> arrayOfNulls<IntPair>(size) as Array<T?>
        else -> arrayOfNulls<LabeledIndex>(size) as Array<T?>
    }
}
