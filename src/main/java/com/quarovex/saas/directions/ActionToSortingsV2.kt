/*
 * Describes navigation to the V2 sortings destination with a single array of SortingV2 values,
 * which arguments stores as a parcelable array under "sortings".
 */
package com.quarovex.saas.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.SortingV2

class ActionToSortingsV2(val sortings: Array<SortingV2>) : NavDirections {

    override val actionId: Int get() = R.id.action_to_sortingsV2

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putParcelableArray("sortings", this.sortings)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ActionToSortingsV2) return false


        if (sortings != other.sortings) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode mixes each element's hash in order, so reordering the array changes the
        // hash.
        var result = sortings.contentHashCode()
        return result
    }

    override fun toString(): String =
        "ActionToSortingsV2(sortings=${sortings.contentToString()})"
}
