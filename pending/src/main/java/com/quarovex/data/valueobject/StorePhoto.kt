package com.quarovex.data.valueobject

import com.quarovex.data.api.base.JsonListElement

/**
 * Entries are read under the list name "list", as with StoreSearchSuggest and Subgroup.
 */
@JsonListElement(name = "list")
data class StorePhoto(
        @field:E2.b("image_url") val imageUrl: String = ""
)
