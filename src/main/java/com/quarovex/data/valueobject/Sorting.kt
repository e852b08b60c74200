/*
 * Defines a fixed set of sort options as singleton subclasses. Each pairs a field name and a
 * direction, which Gson maps to by and direction, with a string resource for its label. Instances
 * are Parcelable and take part in list diffing through DiffItem, where identity comes from the
 * overridden equals.
 */
package com.quarovex.data.valueobject

import android.content.Context
import android.os.Parcelable
import app.items.DiffItem
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.quarovex.data.R
import com.quarovex.data.api.base.ExcludeSerialization
import kotlinx.parcelize.Parcelize

sealed class Sorting(
        @SerializedName("by") private val by: String?,
        @SerializedName("direction") private val direction: String?,
        @ExcludeSerialization @StringRes private val titleResId: Int
) : DiffItem, Parcelable {

    @Parcelize
    object PriceAsc : Sorting("price", "asc", R.string.sort_price_asc)
    @Parcelize
    object PriceDesc : Sorting("price", "desc", R.string.sort_price_desc)
    @Parcelize
    object NameAsc : Sorting("name", "asc", R.string.sort_name_asc)
    @Parcelize
    object NameDesc : Sorting("name", "desc", R.string.sort_name_desc)
    @Parcelize
    object Popular : Sorting("popularity", "desc", R.string.sort_popular)
    @Parcelize
    object Relevance : Sorting(null, null, R.string.sort_popular)

    fun resolveTitle(context: Context): CharSequence {
        return context.getText(titleResId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances of different subclasses never match. Only two instances of the same subclass
        // go on to the by and direction check, so a separate instance of an object class still
        // equals its singleton.
        if (javaClass != other?.javaClass) return false
        var result = this.by == (other as Sorting).by
        result = result && this.direction == other.direction
        return result
    }

    override fun hashCode(): Int {
        var result = by?.hashCode() ?: 0
        // Hashes only by and direction so that it agrees with equals. For example, Relevance,
        // whose by and direction are both null, hashes to 0 * 31 + 0 = 0.
        result = 31 * result + (direction?.hashCode() ?: 0)
        return result
    }

    /**
     * The smart cast makes this call resolve to the Sorting overload below rather than recursing
     * into itself.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean = other is Sorting && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is Sorting && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is Sorting && second is Sorting) getChangePayload(first, second) else null
    fun areItemsTheSame(other: Sorting): Boolean = this == other

    fun areContentsTheSame(other: Sorting): Boolean = false

    fun getChangePayload(oldItem: Sorting, newItem: Sorting): Any? = null
}
