/*
 * Models one store item as read from JSON through Gson field names, and lets it travel inside an
 * Android Parcel and be compared in list diffing. The DiffItem overrides check the other item's
 * type and hand off to typed overloads. In those overloads identity is the id, and contents are
 * price, amount, available quantity and brand name. Equality and hashing use their own, wider
 * field set. describeQuantity turns the available and requested counts into a label.
 */
package com.quarovex.data.valueobject

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.R
import com.quarovex.data.api.base.ExcludeSerialization

data class ItemInStore(
    @SerializedName("id") val id: Long,
    @SerializedName("original_id") val originalId: Long?,
    @SerializedName(value = "quantity", alternate = ["available_quantity"])
    val availableQuantity: Int,
    @SerializedName("requested_quantity")
    @ExcludeSerialization
    val requestedQuantity: Int?,
    @SerializedName("price") val price: Double,
    @SerializedName("amount") @ExcludeSerialization val amount: Double,
    @SerializedName("brand_name") @ExcludeSerialization val brandName: String?,
    @SerializedName("name") @ExcludeSerialization val name: String,
    @SerializedName("discount_reason") val discountReason: String?,
    @SerializedName("is_replacement") @ExcludeSerialization val isReplacement: Boolean,
    @SerializedName("image_url") @ExcludeSerialization val imageUrl: String?
) : Parcelable, DiffItem {

    /**
     * An argument that is not an ItemInStore gives false here and null from getChangePayload, so
     * items of other types never match.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean = other is ItemInStore && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is ItemInStore && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is ItemInStore && second is ItemInStore) getChangePayload(first, second) else null
    /**
     * Name, ids and the replacement flag are not compared, so a change in only those leaves the
     * contents counted as the same.
     */
    fun areContentsTheSame(other: ItemInStore): Boolean =
        price == other.price
                && amount == other.amount
                && availableQuantity == other.availableQuantity
                && brandName == other.brandName

    fun areItemsTheSame(other: ItemInStore): Boolean = id == other.id

    fun getChangePayload(oldItem: ItemInStore, newItem: ItemInStore): Any? = null

    // requestedQuantity, discountReason and imageUrl take no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ItemInStore
        if (id != other.id) return false
        if (originalId != other.originalId) return false
        if (availableQuantity != other.availableQuantity) return false
        if (price != other.price) return false
        if (amount != other.amount) return false
        if (brandName != other.brandName) return false
        if (name != other.name) return false
        return isReplacement == other.isReplacement
    }

    /**
     * Hashes exactly the fields equals compares, so two equal items always share a hash code.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (originalId?.hashCode() ?: 0)
        result = 31 * result + availableQuantity
        result = 31 * result + price.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + (brandName?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + isReplacement.hashCode()
        return result
    }

    /**
     * Picks one of three labels. Available 0 gives the not-available label whatever was requested.
     * Available 3 with requested 5 formats both numbers as a partial count. Available 5 with
     * requested 5, or with requested null, formats just 5.
     */
    fun describeQuantity(context: Context): String {
        return if (availableQuantity != 0) {
            if (requestedQuantity != null && availableQuantity != requestedQuantity)
                context.getString(
                    R.string.format_not_full_count,
                    availableQuantity,
                    requestedQuantity
                )
            else
                context.getString(R.string.format_count, availableQuantity)
        } else
            context.getString(R.string.label_not_available)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable primitive is preceded by an int flag, 1 when present and 0 when null. The
     * write order here must match the read order in CREATOR field by field, or every later value
     * is read from the wrong place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        if (originalId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(originalId)
        }
        dest.writeInt(availableQuantity)
        if (requestedQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(requestedQuantity)
        }
        dest.writeDouble(price)
        dest.writeDouble(amount)
        dest.writeString(brandName)
        dest.writeString(name)
        dest.writeString(discountReason)
        dest.writeInt(if (isReplacement) 1 else 0)
        dest.writeString(imageUrl)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemInStore> {
            // Reads back in writeToParcel's order. name was written from a non-null value, which
            // is why readString is forced with !!.
            override fun createFromParcel(parcel: Parcel) = ItemInStore(
                id = parcel.readLong(),
                originalId = if (parcel.readInt() != 0) parcel.readLong() else null,
                availableQuantity = parcel.readInt(),
                requestedQuantity = if (parcel.readInt() != 0) parcel.readInt() else null,
                price = parcel.readDouble(),
                amount = parcel.readDouble(),
                brandName = parcel.readString(),
                name = parcel.readString()!!,
                discountReason = parcel.readString(),
                isReplacement = parcel.readInt() != 0,
                imageUrl = parcel.readString()
            )

            override fun newArray(size: Int): Array<ItemInStore?> = arrayOfNulls(size)
        }
    }
}
