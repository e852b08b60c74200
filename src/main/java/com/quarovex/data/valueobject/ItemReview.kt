/*
 * Models one review from JSON and takes part in list diffing, identified by id. getFormattedDate
 * multiplies the seconds in date by 1000L, so the millisecond product stays a Long. It formats
 * day, full month name and four-digit year in the default locale and time zone.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement
import app.items.DiffItem
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@JsonListElement(name = "list")
data class ItemReview(
    @SerializedName("id") val id: Long,
    @SerializedName("rating") val rating: Int,
    @SerializedName("author") val author: String,
    @SerializedName("date") val date: Long,
    @SerializedName("text") val text: String,
    @SerializedName("likes") val likes: Likes,
    @SerializedName("reply_msg") val reply: Reply?,
) : DiffItem {
    // date holds seconds since the epoch
    fun getFormattedDate(): String =
        SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
            .also { it.timeZone = TimeZone.getDefault() }.format(date * 1000L)

    override fun areItemsTheSame(other: DiffItem): Boolean = other is ItemReview && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is ItemReview && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is ItemReview && second is ItemReview) getChangePayload(first, second) else null
    fun areItemsTheSame(other: ItemReview) = id == other.id

    /**
     * Only likes are compared, so a review with a changed text, rating or reply but equal likes is
     * seen as unchanged.
     */
    fun areContentsTheSame(other: ItemReview) = likes == other.likes

    fun getChangePayload(oldItem: ItemReview, newItem: ItemReview): Any? = null
}
