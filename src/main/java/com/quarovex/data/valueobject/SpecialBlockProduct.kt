/*
 * Maps a product shown inside a block value, diffed by name as its identity and by its image list
 * as its content.
 */
package com.quarovex.data.valueobject

import app.items.DiffItem
import com.google.gson.annotations.SerializedName

data class SpecialBlockProduct(
        @SerializedName("name")
        val name: String,
        @SerializedName("images")
        val images: List<String>?
) : DiffItem {

    override fun areItemsTheSame(other: DiffItem): Boolean = other is SpecialBlockProduct && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is SpecialBlockProduct && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? = null
    fun areItemsTheSame(other: SpecialBlockProduct): Boolean = name == other.name

    /**
     * List equality is checked element by element, so the same strings in another order differ,
     * and two null lists match.
     */
    fun areContentsTheSame(other: SpecialBlockProduct): Boolean = images == other.images
}
