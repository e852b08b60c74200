package com.quarovex.data.valueobject

data class OrderCheck(
    @E2.b("list") var list: List<Check>,
    @E2.b("warnings") val warnings: List<CheckWarning>?,
    @E2.b("is_full") val isFull: Boolean
) {
    companion object {
        /**
         * This returns a copy with the list replaced while keeping warnings and isFull, the same
         * as check.copy(list = list).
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
