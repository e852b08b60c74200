/*
 * Presents a store search suggestion as an Address built from its text plus fixed values.
 */
package com.quarovex.data.valueobject

class SearchSuggestAddress(val searchSuggest: StoreSearchSuggest)
    : Address(-6, searchSuggest.text, "", 0.0, 0.0, false, false, null)
