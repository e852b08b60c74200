/*
 * Holds the three kinds of suggestion from one response and merges them into a single list in the
 * order queries, tags, groups.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

data class SuggestList(
    @SerializedName("queries")
    val queries: List<Suggest.Query> = emptyList(),
    @SerializedName("tags")
    val tags: List<Suggest.Tag> = emptyList(),
    @SerializedName("groups")
    val groups: List<Suggest.Group> = emptyList(),
    val isHistory: Boolean = false,
) {
    // History shows only the five most recently saved entries
    fun getSuggestions(): List<Suggest.Base> = if (isHistory) {
        // Nulls compare lowest, so entries without savedAt sort after saved ones. With eight
        // entries, only the newest five remain.
        queries
            .plus(tags)
            .plus(groups)
            .sortedByDescending(Suggest.Base::savedAt)
            .take(5)
    } else {
        queries
            .plus(tags)
            .plus(groups)
    }

    val isEmpty: Boolean
        get() = queries.isEmpty() && tags.isEmpty() && groups.isEmpty()
}
