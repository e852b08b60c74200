/*
 * Gson model for a titled list of items; isExpanded is local state with no SerializedName and
 * starts false.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "list")
data class ItemsBunch(
    @SerializedName("title") private var title: String,
    @SerializedName("items") private var items: List<Item>
) {
    private var isExpanded = false
}
