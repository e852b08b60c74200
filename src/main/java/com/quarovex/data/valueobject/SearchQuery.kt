/*
 * A search query string that a list differ treats as one item per distinct query text.
 */
package com.quarovex.data.valueobject

import app.items.DiffItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "list")
data class SearchQuery(
        @SerializedName("query") var query: String
) : DiffItem {
    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as SearchQuery
        return query == other.query
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as SearchQuery
        // Items matched by query have identical content, since query is their only field, so no
        // content change is ever reported.
        return true
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as SearchQuery
        newItem as SearchQuery
        return null
    }
}
