package com.quarovex.data.valueobject

import app.items.DiffItem
import com.google.gson.annotations.SerializedName

data class SpecialBlockProduct(
        @SerializedName("name")
        val name: String,
        @SerializedName("images")
        val images: List<String>?
) : DiffItem<SpecialBlockProduct> {

    /**
     * Name is the identity, so two products with the same name count as one item.
     */
    override fun areItemsTheSame(other: SpecialBlockProduct): Boolean = name == other.name

    override fun areContentsTheSame(other: SpecialBlockProduct): Boolean = images == other.images
}
