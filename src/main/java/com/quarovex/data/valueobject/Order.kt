/*
 * Describes one order as a single value that Gson reads from JSON, Room stores as a row of the
 * orders table, an Android Parcel carries between components, and list diffing compares.
 * writeToParcel and CREATOR share one field sequence that both must follow. formatCreationDate and
 * buildAccessibilityDescription turn the stored values into display and screen-reader text through
 * the given Context's resources.
 */
package com.quarovex.data.valueobject

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

import app.items.DiffItem
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.quarovex.data.R
import com.quarovex.data.api.base.ExcludeSerialization
import com.quarovex.data.api.base.JsonListElement
import com.quarovex.data.api.base.JsonObjectElement
import app.flow3.formatPriceExact
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@Entity(tableName = "orders")
@TypeConverters(ItemsConverter::class, StoreConverter::class, CartOrderWarningConverter::class, StringListConverter::class)
@JsonObjectElement(name = "element")
@JsonListElement(name = "list")
data class Order(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "pid")
    val pid: Long,

    @SerializedName("id")
    @ColumnInfo(name = "id")
    val id: Long,

    @SerializedName("title")
    @ColumnInfo(name = "title")
    val title: String?,

    @SerializedName("display_number")
    @ColumnInfo(name = "display_number")
    val displayNumber: String?,

    @SerializedName("speech_texts")
    @ColumnInfo(name = "speech_texts")
    val speechText: List<String>?,

    @SerializedName("store")
    val store: StoreOfOrder,

    @Embedded(prefix = "stts_")
    @SerializedName("status")
    val status: OrderStatus,

    @SerializedName("creation_date")
    @ColumnInfo(name = "creation_date")
    val creationDate: Long?,

    @SerializedName("amount")
    @ColumnInfo(name = "amount")
    val amount: Double,

    @SerializedName("sku_quantity")
    @ColumnInfo(name = "sku_quantity")
    val skuQuantity: Int,

    @SerializedName("link_url")
    @ColumnInfo(name = "link_url")
    val linkUrl: String?,

    @Embedded(prefix = "actns_")
    @SerializedName("actions")
    val actions: OrderActions?,

    @SerializedName("items")
    @ColumnInfo(name = "items")
    val items: List<OrderItem>,

    @Embedded(prefix = "info_")
    @SerializedName("info")
    val info: OrderInfo?,

    @Embedded(prefix = "barcode_")
    @SerializedName("barcode")
    val barcode: Barcode?,

    @SerializedName("warnings")
    @ColumnInfo(name = "warnings")
    var warnings: List<Warning>?
) : Parcelable, DiffItem {

    // Not a Room column and not a constructor parameter, so every instance starts with false,
    // including one built by CREATOR. It is left out of equals, hashCode and the parcel.
    @Ignore
    @ExcludeSerialization
    var itemsExpanded = false

    // Falls back to the display number with a № prefix when there is no title.
    // buildAccessibilityDescription uses a string resource instead of this prefix.
    val displayTitle: String
        get() = title ?: "№ $displayNumber"

    // Room fills this column after construction because it is outside the constructor. It is not
    // written to the parcel or printed by toString, but equals and hashCode include it.
    @ColumnInfo(name = "type")
    var type = ""

    // Two entries are the same item when their server ids match, whatever their local pid or
    // contents.
    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as Order
        return id == other.id
    }

    // Only status, title and display number decide content equality for the diff, so a change
    // limited to amount, items or store counts as unchanged here.
    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as Order
        return status == other.status &&
                title == other.title &&
                displayNumber == other.displayNumber
    }

    // Returns Unit for every pair, so no field-level payload is produced.
    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem) = Unit

    // Equality ignores pid, speechText, info, barcode and warnings but includes type
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Order
        if (id != other.id) return false
        if (title != other.title) return false
        if (displayNumber != other.displayNumber) return false
        if (store != other.store) return false
        if (status != other.status) return false
        if (creationDate != other.creationDate) return false
        if (amount != other.amount) return false
        if (skuQuantity != other.skuQuantity) return false
        if (linkUrl != other.linkUrl) return false
        if (actions != other.actions) return false
        if (items != other.items) return false
        if (type != other.type) return false
        return true
    }

    // Mixes exactly the fields that equals compares, using the usual 31 multiplier, with a null
    // field adding 0, so equal orders always hash alike.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (displayNumber?.hashCode() ?: 0)
        result = 31 * result + store.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (creationDate?.hashCode() ?: 0)
        result = 31 * result + amount.hashCode()
        result = 31 * result + skuQuantity
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Order(" +
                "pid=$pid, " +
                "id=$id, " +
                "title=$title, " +
                "displayNumber=$displayNumber, " +
                "speechText=$speechText, " +
                "store=$store, " +
                "status=$status, " +
                "creationDate=$creationDate, " +
                "amount=$amount, " +
                "skuQuantity=$skuQuantity, " +
                "linkUrl=$linkUrl, " +
                "actions=$actions, " +
                "items=$items, " +
                "info=$info, " +
                "barcode=$barcode, " +
                "warnings=$warnings)"
    }

    override fun describeContents(): Int = 0

    // The field sequence written here is the parcel format, and createFromParcel must read it
    // argument by argument. Each nullable object is preceded by 1 if present or 0 if absent, and
    // each list by its size, so an empty items list writes just 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(pid)
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(displayNumber)
        dest.writeStringList(speechText)
        store.writeToParcel(dest, flags)
        status.writeToParcel(dest, flags)
        if (creationDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(creationDate)
        }
        dest.writeDouble(amount)
        dest.writeInt(skuQuantity)
        dest.writeString(linkUrl)
        if (actions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            actions.writeToParcel(dest, flags)
        }
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        if (info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            info.writeToParcel(dest, flags)
        }
        if (barcode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            barcode.writeToParcel(dest, flags)
        }
        // Warnings need both a presence flag and a count. So null writes 0, while an empty list
        // writes 1 then 0, which keeps null and empty apart after the round trip.
        if (warnings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(warnings!!.size)
            warnings?.forEach { it.writeToParcel(dest, flags) }
        }
    }

    // Each action name here matches the JSON name of an OrderActions flag. brief and track have no
    // constant.
    companion object {
        const val ACTION_CONFIRM = "confirm"
        const val ACTION_CANCEL = "cancel"
        const val ACTION_COMPLETE = "complete"
        const val ACTION_EXTEND_WAIT = "extend_wait"
        const val ACTION_CHANGE_STORE = "change_store"
        const val ACTION_REPEAT = "repeat"
        const val ACTION_RATE = "rate"
        const val ACTION_SHARE_APP = "share_app"
        const val ACTION_DELETE = "delete"

        /**
         * Kotlin evaluates constructor arguments left to right, which keeps each readInt flag
         * ahead of the value it guards and matches the order writeToParcel used.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Order> {
            override fun newArray(size: Int) =
                arrayOfNulls<Order?>(size)

            // For warnings the first readInt is the presence flag and the second is the count, so
            // 1 then 2 yields two Warning objects. Barcode's creator comes from parcelableCreator
            // rather than a CREATOR field.
            override fun createFromParcel(source: Parcel) =
                Order(
                    source.readLong(),
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.createStringArrayList(),
                    StoreOfOrder.CREATOR.createFromParcel(source),
                    OrderStatus.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else source.readLong(),
                    source.readDouble(),
                    source.readInt(),
                    source.readString(),
                    if (source.readInt() == 0) null else OrderActions.CREATOR.createFromParcel(source),
                    (0 until source.readInt()).map { OrderItem.CREATOR.createFromParcel(source) },
                    if (source.readInt() == 0) null else OrderInfo.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else parcelableCreator<Barcode>().createFromParcel(source),
                    if (source.readInt() == 0) null else (0 until source.readInt()).map { Warning.CREATOR.createFromParcel(source) }
                )
        }
    }

    // Returns null without a creationDate. Otherwise it treats the value as seconds and multiplies
    // by 1000 for the milliseconds SimpleDateFormat expects, so 90 becomes 90000. It formats day,
    // month name and year in the default locale and time zone, then inserts the result into
    // format_created_at.
    fun formatCreationDate(context: Context): String? {
        return creationDate?.let {
            val creationDate = it.toLong()
            val simpleDateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getDefault()
            val orderCreationDate = simpleDateFormat.format(creationDate * 1000L)
            context.getString(R.string.format_created_at, orderCreationDate)
        }
    }

    // Joins comma-separated parts: the title or formatted number, the status name, the brand and
    // slug when non-empty, the pluralised item count, the exact price, then any highlighted extra
    // status info. It returns the builder so a caller can append more.
    fun buildAccessibilityDescription(context: Context): StringBuilder {
        val title = title
            ?: String.format(
                context.getString(R.string.accessibility_order_number),
                displayNumber
            )
        val builder = StringBuilder(title)
        builder.append(", ")
        builder.append(
            String.format(
                context.getString(R.string.accessibility_order_status),
                status.name
            )
        )
        builder.append(", ")
        if (store.getBrand().isNullOrEmpty().not()) {
            builder.append(store.getBrand())
            builder.append(",")
        }
        if (store.slug.isNullOrEmpty().not()) {
            builder.append(store.slug)
            builder.append(", ")
        }
        builder.append(context.resources.getQuantityString(R.plurals.format_items, skuQuantity, skuQuantity))
        builder.append(", ")
        builder.append(formatPriceExact(amount, context))
        builder.append(", ")
        status.additionalInfo?.buildHighlightedText(context)?.let { builder.append(it) }
        return builder
    }
}
