/*
 * Models a set of orders placed in several stores at once: total amount, SKU count, optional
 * location and one Check per store. It serves a diffing list through DiffItem and gives a map
 * point and index through Pinnable. It also builds span text for its heading and store summary.
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.quarovex.data.valueobject

import kotlinx.parcelize.parcelableCreator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.quarovex.data.R
import com.quarovex.data.api.base.JsonListElement
import com.quarovex.data.api.base.JsonObjectElement
import app.common.appendElement
import com.google.gson.annotations.SerializedName
import app.items.DiffItem
import app.flow3.formatPriceExact
import ru.alneria.sdk.coordinates.GeoPoint
import app.span.SpanBuilder
import app.checkout.ui.SpanStyle

@JsonObjectElement(name = "element")
@JsonListElement(name = "list")
class MultiCheck(
    @SerializedName("code") val code: String,
    @SerializedName("amount_total") val amountTotal: Double,
    @SerializedName("items_sku_quantity") val itemsSkuQuantity: Int,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    checks: ArrayList<Check>
) : DiffItem, Parcelable, Pinnable {

    @SerializedName("stores")
    val checks: List<Check> = checks

    /**
     * Sums the amount of every check and converts the sum with toInt; an empty checks list gives
     * 0.
     */
    override fun getIndex(): Int = checks.sumOf { it.amount }.toInt()

    override fun getPoint(): GeoPoint? {
        // A point exists only when both coordinates are present; one missing coordinate yields no
        // point.
        if (latitude == null || longitude == null) return null
        return GeoPoint(latitude, longitude)
    }

    /**
     * Appends one pt parameter per check from that check's store coordinates, so two stores give
     * two markers; each parameter ends in &, leaving a trailing & on the result.
     */
    fun buildMapUrl(): String {
        val sb = StringBuilder("https://static.maps.2gis.com/1.0?s=360,160@2x&")

        for (check in checks) {
            sb.append("pt=${check.store.latitude},${check.store.longitude}~u:https%3A%2F%2Fcdn.pharmacy.example%2Fma%2Fstatic%2Fandroid%2Fmap_point_x2_anchored.png~a:0.5,0.95&")
        }
        return sb.toString()
    }

    /** The set's heading: how many orders from different stores. */
    fun title(context: Context): SpanBuilder = SpanBuilder().also { appendOrdersInfo(context, this, it) }

    fun getStoresCountText(context: Context): String =
        context.getString(R.string.format_from_stores, checks.size)

    /**
     * Identity is the code alone; other is cast to MultiCheck, so any other DiffItem type throws
     * ClassCastException.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean = code == (other as MultiCheck).code

    /**
     * Contents match only when every field, including the checks, is equal.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean = this == other

    override fun getId(): Long = code.hashCode().toLong()

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? = null

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiCheck) return false

        if (code != other.code) return false
        // compareTo treats NaN as equal to itself and 0.0 as different from -0.0, matching the
        // Double.hashCode used below.
        if (amountTotal.compareTo(other.amountTotal) != 0) return false
        if (itemsSkuQuantity != other.itemsSkuQuantity) return false
        // Casting to Any? compares boxed values with equals, so two nulls match and null never
        // equals a number.
        if (latitude as Any? != other.latitude as Any?) return false
        if (longitude as Any? != other.longitude as Any?) return false
        if (checks != other.checks) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + amountTotal.hashCode()
        result = 31 * result + itemsSkuQuantity
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + checks.hashCode()
        return result
    }

    override fun toString(): String {
        return "MultiCheck(code=$code, amountTotal=$amountTotal, itemsSkuQuantity=$itemsSkuQuantity, latitude=$latitude, longitude=$longitude, checks=$checks)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeDouble(amountTotal)
        parcel.writeInt(itemsSkuQuantity)
        // Each optional coordinate is a 0/1 presence flag followed by the value only when present;
        // createFromParcel reads the flag first for the same reason.
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
        parcel.writeInt(checks.size)
        for (check in checks) {
            check.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MultiCheck> {
        @JvmStatic
        fun appendOrdersInfo(context: Context, multiCheck: MultiCheck, clb: SpanBuilder) {
            clb.appendElement(
                context.resources.getQuantityString(
                    R.plurals.format_multi_orders, multiCheck.checks.size, multiCheck.checks.size
                ),
                SpanStyle(context, 9)
            )
            clb.append(" ")
            clb.appendElement(context.getString(R.string.label_from_different_stores), SpanStyle(context, 10))
        }

        /**
         * Appends the stores-count text and the exact total price from formatPriceExact, separated
         * by a space, in styles 7 and 8.
         */
        @JvmStatic
        fun appendStoresAndAmount(
            context: Context,
            multiCheck: MultiCheck,
            clb: SpanBuilder
        ) {
            clb.appendElement(
                context.getString(R.string.format_from_stores_for, multiCheck.checks.size),
                SpanStyle(context, 7)
            )
            clb.append(" ")
            clb.appendElement(
                formatPriceExact(multiCheck.amountTotal, context),
                SpanStyle(context, 8)
            )
        }

        override fun createFromParcel(parcel: Parcel): MultiCheck {
            // code was written from a non-null property, so the assertion holds for parcels this
            // class wrote.
            val code = parcel.readString()!!
            val amountTotal = parcel.readDouble()
            val itemsSkuQuantity = parcel.readInt()
            val latitude = if (parcel.readInt() == 0) null else parcel.readDouble()
            val longitude = if (parcel.readInt() == 0) null else parcel.readDouble()
            val size = parcel.readInt()
            val checks = ArrayList<Check>(size)
            for (i in 0 until size) {
                // parcelableCreator looks up Check's CREATOR, which must consume exactly what
                // Check.writeToParcel produced.
                checks.add(parcelableCreator<Check>().createFromParcel(parcel))
            }
            return MultiCheck(code, amountTotal, itemsSkuQuantity, latitude, longitude, checks)
        }

        override fun newArray(size: Int): Array<MultiCheck?> {
            return arrayOfNulls(size)
        }
    }
}
