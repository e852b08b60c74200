/*
 * Maps one JSON content block, with an optional type and name and a required value, and diffs it
 * by id.
 */
package com.quarovex.data.valueobject

import app.items.DiffItem
import com.google.gson.annotations.SerializedName

data class SpecialBlock(
        @SerializedName("id")
        val id: Long,
        @SerializedName("type_id")
        val type: SpecialBlockType?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("value")
        val value: SpecialBlockValue
) : DiffItem {

    override fun areItemsTheSame(other: DiffItem): Boolean = other is SpecialBlock && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is SpecialBlock && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? = null
    fun areItemsTheSame(other: SpecialBlock): Boolean = id == other.id

    /**
     * Only name is compared, so a change in type or value alone is not reported as a content
     * change.
     */
    fun areContentsTheSame(other: SpecialBlock): Boolean = name == other.name

}
