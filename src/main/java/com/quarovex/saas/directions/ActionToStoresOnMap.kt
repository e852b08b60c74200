/*
 * Describes navigation to a map of stores, carrying an array of StoreMappable values and an
 * optional source. On each read, arguments stores the array as a parcelable array and the source
 * as a string in a new Bundle.
 */
package com.quarovex.saas.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.StoreMappable

class ActionToStoresOnMap(
    val stores: Array<StoreMappable>,
    val source: String?
) : NavDirections {

    override val actionId: Int get() =
        R.id.action_to_stores_on_map

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putParcelableArray("stores", this.stores)
        result.putString("source", this.source)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ActionToStoresOnMap) return false


        if (stores != other.stores) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses the array's contents, then adds 0 when source is null.
        var result = stores.contentHashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionToStoresOnMap(stores=${stores.contentToString()}, source=$source)"
}
