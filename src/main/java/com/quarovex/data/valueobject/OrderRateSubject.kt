/*
 * Holds a rating subject's id and name as Gson reads them; the defaults allow a no-argument
 * construction.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import app.items.DiffItem

class OrderRateSubject(
    @field:SerializedName("id")
    val id: Long = 0,
    @field:SerializedName("name")
    val name: String? = null
) : DiffItem {
    override fun areItemsTheSame(other: DiffItem): Boolean {
        // Items match by id and their contents by name; both casts throw unless other is an
        // OrderRateSubject.
        return this.id == (other as OrderRateSubject).id
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        return this.name == (other as OrderRateSubject).name
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        return null
    }

}
