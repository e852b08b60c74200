/*
 * Holds a Gson-parsed check result: one item, its list of checks, and warnings that may be null
 * when absent.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

data class UniqueOrderCheck(
    @field:SerializedName("item") val item: UniqueItem,
    @field:SerializedName("list") val list: List<Check>,
    @field:SerializedName("warnings") val warnings: List<CheckWarning>?
)
