/*
 * A Gson-mapped section that serves as a collapsible group in a catalog list, with its blocks as
 * its children. Gson skips transient fields by default, so isExpanded stays at its default of true
 * after parsing. Because the flag is a val, a collapsed section has to be a copy with it set to
 * false.
 */
package com.quarovex.data.valueobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import catalog.CatalogGroupItem
import catalog.CatalogGroupListItem
import catalog.CatalogListItem

@Keep
data class LormeNiaSection(
    @SerializedName("title") val title: String = "",
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("blocks") val blocks: List<WhatIfBlock> = listOf(),
    @Transient val isExpanded: Boolean = true
) : CatalogGroupItem, CatalogGroupListItem {
    override fun areItemsTheSame(other: CatalogListItem): Boolean {
        if (other is CatalogGroupListItem) {
            (other.value as LormeNiaSection?)?.let {
                return title == it.title
            }
        }
        return false
    }

    override fun areContentsTheSame(other: CatalogListItem): Boolean {
        if (other is CatalogGroupListItem) {
            (other.value as LormeNiaSection?)?.let {
                // Only the expanded flag counts as content, so changes to imageUrl or blocks under
                // the same title are not reported as a content change.
                return isExpanded == it.isExpanded
            }
        }
        return false
    }

    override fun getChangePayload(oldItem: CatalogListItem, newItem: CatalogListItem): Any? {
        return null
    }

    override fun getValue(): LormeNiaSection {
        return this
    }

    override fun getParent(): LormeNiaSection {
        return this
    }

    // A collapsed section exposes no blocks
    override fun getChildren(): List<WhatIfBlock> {
        return if (isExpanded) blocks else listOf()
    }
}
