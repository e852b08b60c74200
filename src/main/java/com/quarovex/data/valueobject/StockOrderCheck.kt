/*
 * Wraps the check list and warnings for a stock order, giving it value equality and hashing over
 * both nullable lists.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

class StockOrderCheck {

    @field:SerializedName("list")
    val list: List<Check>? = null

    @field:SerializedName("warnings")
    val warnings: List<CheckWarning>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StockOrderCheck) return false

        if (list != other.list) return false
        if (warnings != other.warnings) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null list, the same result the explicit null
        // handling gives for warnings below.
        var result = list.hashCode()
        result = 31 * result + (warnings?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StockOrderCheck(list=$list, warnings=$warnings)"
    }
}
