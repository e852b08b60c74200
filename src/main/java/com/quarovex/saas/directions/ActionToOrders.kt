/*
 * Describes navigation to the orders destination with a required tab and an optional source. Each
 * read of arguments builds a new Bundle under the keys "tab" and "source", and equals and hashCode
 * both use these two values.
 */
package com.quarovex.saas.directions

import android.os.Bundle
import androidx.navigation.NavDirections

class ActionToOrders(
    val tab: String,
    val source: String?
) : NavDirections {

    override val actionId: Int get() = R.id.action_to_orders

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("tab", this.tab)
        // A null source is still written under its key, with a null value, rather than left out.
        result.putString("source", this.source)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ActionToOrders) return false


        if (tab != other.tab) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tab.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionToOrders(tab=$tab, source=$source)"
}
