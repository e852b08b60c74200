/*
 * Holds an item's rating totals from JSON and builds display text from them. getFeedbacksCountText
 * gives a short feedback-count plural, and appendRatingInfo adds a based-on line to a SpanBuilder.
 * Equality, hashing and parceling are written by hand. The parcel order differs from the
 * constructor order, so the reader must reorder the values.
 */
package com.quarovex.data.valueobject

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.checkout.ui.SpanStyle
import app.span.SpanBuilder
import app.common.appendElement
import app.common.appendText
import com.google.gson.annotations.SerializedName
import com.quarovex.data.R

data class ItemRating(
    @SerializedName("count") val count: Int,
    @SerializedName("feedbacks_count") val feedbacksCount: Int,
    @SerializedName("average") val average: Double,
) : Parcelable {

    /**
     * Returns null when feedbacksCount is zero or negative. Otherwise feedbacksCount both chooses
     * the plural form and fills the format.
     */
    fun getFeedbacksCountText(context: Context): String? =
        if (feedbacksCount > 0)
            context.resources
                .getQuantityString(
                    R.plurals.format_rating_count_short,
                    feedbacksCount,
                    feedbacksCount
                )
        else null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemRating) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees with
        // the Double.hashCode used below.
        if (average.compareTo(other.average) != 0) return false
        if (count != other.count) return false
        return feedbacksCount == other.feedbacksCount
    }

    override fun hashCode(): Int {
        var result = average.hashCode()
        result = 31 * result + count
        result = 31 * result + feedbacksCount
        return result
    }

    override fun toString(): String =
        "ItemRating(average=$average, count=$count, feedbacksCount=$feedbacksCount)"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(average)
        parcel.writeInt(count)
        parcel.writeInt(feedbacksCount)
    }

    companion object {
        @JvmStatic
        fun appendRatingInfo(context: Context, rating: ItemRating, spanBuilder: SpanBuilder) {
            spanBuilder.run {
                appendText(context.getString(R.string.label_based_on))
                append(" ")
                appendElement(
                    context.resources
                        .getQuantityString(
                            R.plurals.format_rating_count,
                            rating.count,
                            rating.count
                        ),
                    SpanStyle(context, 0)
                )
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemRating> {
            // Reads average first because writeToParcel writes it first. It then passes the values
            // in constructor order: count, feedbacksCount, average.
            override fun createFromParcel(parcel: Parcel): ItemRating {
                val average = parcel.readDouble()
                val count = parcel.readInt()
                val feedbacksCount = parcel.readInt()
                return ItemRating(count, feedbacksCount, average)
            }

            override fun newArray(size: Int): Array<ItemRating?> = arrayOfNulls(size)
        }
    }
}
