/*
 * Gson model for the metadata sent with an item list, such as the total count, empty-state text
 * and info, filters, sortings, and an optional banner, years and brief info. Every field defaults
 * to null, so keys missing from the JSON stay null.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

data class ItemsMeta(
    @SerializedName("total") val total: Int? = null,
    @SerializedName("empty_message") val emptyMessage: String? = null,
    @SerializedName("empty_info") val emptyInfo: EmptyInfo? = null,
    @SerializedName("near_address") val radius: Radius? = null,
    @SerializedName("filters") val filters: List<Filter>? = null,
    @SerializedName("sortings") val sortings: List<SortingV2>? = null,
    @SerializedName("banner") val banner: Banner? = null,
    @SerializedName("years") val years: List<String>? = null,
    @SerializedName("brief_info") val briefInfo: BriefInfo? = null
)
