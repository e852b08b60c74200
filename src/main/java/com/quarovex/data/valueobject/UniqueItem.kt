/*
 * Holds one item's price, amount and requested and maximum quantities as filled in by Gson. The
 * setters are private, so no code outside the class can change the values, and equality covers
 * every field.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

class UniqueItem {

    @SerializedName("id")
    var id: Long = 0L
        private set

    @SerializedName("name")
    var name: String = ""
        private set

    @SerializedName("image_url")
    var imageUrl: String? = null
        private set

    @SerializedName("price")
    var price: Double = 0.0
        private set

    @SerializedName("amount")
    var amount: Double = 0.0
        private set

    @SerializedName("requested_quantity")
    var requestedQuantity: Int = 0
        private set

    @SerializedName("max_quantity")
    var maxQuantity: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UniqueItem) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        // compareTo treats NaN as equal to itself and 0.0 as different from -0.0. This matches
        // Double.hashCode, so equal items always hash alike.
        if (price.compareTo(other.price) != 0) return false
        if (amount.compareTo(other.amount) != 0) return false
        if (requestedQuantity != other.requestedQuantity) return false
        return maxQuantity == other.maxQuantity
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash. A null imageUrl adds 0, and
        // overflow simply wraps around.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + requestedQuantity
        result = 31 * result + maxQuantity
        return result
    }

    override fun toString(): String {
        // Lists every field, and a null imageUrl prints as null.
        return "UniqueItem(id=" + id + ", name=" + name + ", imageUrl=" + imageUrl + ", price=" + price +
            ", amount=" + amount + ", requestedQuantity=" + requestedQuantity + ", maxQuantity=" + maxQuantity + ")"
    }
}
