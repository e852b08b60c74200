/*
 * Pairs a decoded barcode string with its type and compares by both values.
 */
package com.quarovex.data.valueobject

class BarcodeDecodeResult(
    val result: String,
    val type: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeDecodeResult) return false
        if (result != other.result) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Named result1 because the property result is used as the seed in the same expression.
        var result1 = result.hashCode()
        result1 = 31 * result1 + type.hashCode()
        return result1
    }

    override fun toString(): String {
        return "BarcodeDecodeResult(result=$result, type=$type)"
    }

}
