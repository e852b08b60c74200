/*
 * Describes navigation to the unique checkout destination for one item id, an order type and a
 * source. arguments writes the id and the source directly. It stores the type as Parcelable or
 * Serializable by checking the OrderType class at run time. equals and hashCode combine all three
 * values in declaration order.
 */
package com.quarovex.saas.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.OrderType
import java.io.Serializable

class ActionToUniqueCheckout(
    val itemId: Long,
    val type: OrderType,
    val source: String
) : NavDirections {

    override val actionId: Int get() =
        R.id.action_to_unique_checkout

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putLong("itemId", this.itemId)
        // Parcelable is tried first. An enum type that is not Parcelable reaches the Serializable
        // branch, since every Java enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.putParcelable("type", this.type as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.putSerializable("type", this.type as Serializable?)
        } else {
            // Thrown on every read of arguments when OrderType is neither Parcelable nor
            // Serializable.
            throw UnsupportedOperationException(OrderType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("source", this.source)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ActionToUniqueCheckout) return false


        if (itemId != other.itemId) return false
        if (type != other.type) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionToUniqueCheckout(itemId=$itemId, type=$type, source=$source)"
}
