/*
 * Holds a list of checks with optional warnings and an isFull flag.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

data class OrderCheck(
    @SerializedName("list") var list: List<Check>,
    @SerializedName("warnings") val warnings: List<CheckWarning>?,
    @SerializedName("is_full") val isFull: Boolean
) {
    companion object {
        /**
         * Copies check with a new list, keeping its warnings and isFull.
         */
        fun withList(check: OrderCheck, list: List<Check>): OrderCheck {
            return OrderCheck(
                list = list,
                warnings = check.warnings,
                isFull = check.isFull
            )
        }
    }
}
