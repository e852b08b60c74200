/*
 * Models one order line as Gson reads it, with subtotal helpers and a Parcel form. The secondary
 * constructor and writeToParcel must handle the same fields in the same order, with each nullable
 * non-string field behind a flag; changing one side alone shifts every later read. The brief field
 * holds HTML.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import app.items.DiffItem
import android.os.Parcel
import android.os.Parcelable
import androidx.core.text.HtmlCompat

data class OrderItem(

    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("type")
    val type: OrderType?,
    @field:SerializedName("brand_name")
    val brandName: String?,
    @field:SerializedName("image_url")
    val imageUrl: String?,
    @field:SerializedName("price")
    val price: Double?,
    @field:SerializedName("quantity")
    val quantity: Int,
    @field:SerializedName("mod_quantity")
    val modQuantity: Int?,
    @field:SerializedName("available_quantity")
    val availableQuantity: Int,
    @field:SerializedName("stickers")
    val stickers: MutableList<ItemSticker>?,
    @field:SerializedName("brief")
    val brief: String?,
    @field:SerializedName("discount_reason")
    val discountReason: String?
) : DiffItem, Parcelable {
    // Nullable values are preceded by a flag: 0 means null
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else OrderType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            // The sticker list is a count followed by that many stickers, each read by
            // ItemSticker.CREATOR, which must stay in step with the ItemSticker writeToParcel used
            // below.
            val cnt = parcel.readInt()
            val stickers = ArrayList<ItemSticker>(cnt)
            var iter = 0
            while (iter != cnt) {
                stickers += ItemSticker.CREATOR.createFromParcel(parcel)
                iter++
            }
            stickers
        },
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Declared outside the constructor, so equals, hashCode, copy and the Parcel ignore it; copies
     * and unparceled items start at false.
     */
    var briefExpanded = false

    override fun areItemsTheSame(other: DiffItem): Boolean {
        // The cast throws unless other is an OrderItem; the same id with a different image URL
        // counts as another item.
        return this.id == (other as OrderItem).id && this.imageUrl == other.imageUrl
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        return true
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        return null
    }

    fun getSubtotal(): Double? {
        // Null when price is null; for example price 2.5 and quantity 4 give 10.0.
        return price?.times(quantity)
    }

    // Prefers the modified quantity when it is positive
    fun getModSubtotal(): Double? {
        // The elvis yields 0 before the comparison, so a null or zero modQuantity falls back to
        // quantity: price 2.5, quantity 4 and modQuantity 3 give 7.5, while modQuantity null gives
        // 10.0.
        return price?.times(
            if (modQuantity?.compareTo(0) ?: 0 > 0)
                modQuantity ?: 0
            else
                quantity
        )
    }

    /**
     * Null when brief is null; otherwise the parsed HTML without leading or trailing whitespace.
     */
    fun getBriefText() = brief?.let { HtmlCompat.fromHtml(it, 0, null, null) }?.trim()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(name)
            if (type == null) writeInt(0) else {
                writeInt(1)
                // The enum is stored by name and read back with valueOf, which throws for a name
                // the enum does not declare.
                writeString(type.name)
            }
            writeString(brandName)
            writeString(imageUrl)
            if (price == null) writeInt(0) else {
                writeInt(1)
                writeDouble(price)
            }
            writeInt(quantity)
            if (modQuantity == null) writeInt(0) else {
                writeInt(1)
                writeInt(modQuantity)
            }
            writeInt(availableQuantity)
            if (stickers == null) writeInt(0) else {
                writeInt(1)
                writeInt(stickers.size)
                stickers.forEach { it.writeToParcel(this, flags) }
            }
            writeString(brief)
            writeString(discountReason)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem {
            return OrderItem(parcel)
        }

        override fun newArray(size: Int): Array<OrderItem?> {
            return arrayOfNulls(size)
        }
    }
}
