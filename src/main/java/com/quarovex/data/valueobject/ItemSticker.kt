/*
 * Holds a sticker parsed from JSON, exposes its colors as Android color ints, and serves both as a
 * list item for diffing and as a Parcelable. The diff callbacks identify a sticker by color, icon
 * and name. The parcel methods write and read the fields in one shared order.
 */
package com.quarovex.data.valueobject

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem
import com.google.gson.annotations.SerializedName

class ItemSticker(
    @SerializedName("color") private val color: String,
    @SerializedName("icon") val icon: String?,
    @SerializedName("name") val name: String,
    @SerializedName("text_color") private val textColor: String?,
    @SerializedName("tooltip") val tooltip: String?,
    @SerializedName("alignment_in_detail") val alignmentInDetail: Int?
) : Parcelable, DiffItem {

    /**
     * Parses the color string on every read; any exception thrown while parsing yields Color.WHITE
     * instead of failing.
     */
    val colorInt: Int
        get() = try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.WHITE
        }

    /**
     * Uses the same fallback as colorInt, so a malformed text color also becomes white.
     */
    val textColorInt: Int
        get() = try {
            Color.parseColor(textColor)
        } catch (e: Exception) {
            Color.WHITE
        }

    /**
     * Tooltip, textColor and alignment are left out of the check, so stickers that differ only
     * there count as the same item.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean {
        // The cast throws ClassCastException if the other item is a different DiffItem type.
        other as ItemSticker
        return color == other.color && icon == other.icon && name == other.name
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as ItemSticker
        return true
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as ItemSticker
        newItem as ItemSticker
        return null
    }

    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel. The nullable alignment is written as a
     * presence flag: 0 alone for null, or 1 followed by the value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(color)
        dest.writeString(icon)
        dest.writeString(name)
        dest.writeString(textColor)
        dest.writeString(tooltip)
        if (alignmentInDetail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(alignmentInDetail)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemSticker> {
            // Color and name are read with !!, since writeToParcel always wrote them from non-null
            // fields.
            override fun createFromParcel(parcel: Parcel) = ItemSticker(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<ItemSticker>(size)
        }
    }
}
