/*
 * AddressName is a Gson holder for one optional address string. Equality is by that string, and a
 * null address hashes to 0, so two empty instances are equal.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import com.quarovex.data.api.base.JsonObjectElement

@JsonObjectElement(name = "element")
class AddressName {
    @field:SerializedName("address")
    var address: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressName) return false

        if (address != other.address) return false

        return true
    }

    override fun hashCode(): Int {
        return address?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AddressName(address=$address)"
    }
}
