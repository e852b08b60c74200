/*
 * Describes navigation to the sortings destination with an array of sortings and an optional
 * current one. arguments stores the array as a parcelable array. It then decides how to store the
 * current sorting by checking at run time whether the Sorting class implements Parcelable or,
 * failing that, Serializable.
 */
package com.quarovex.saas.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.Sorting
import java.io.Serializable

class ActionToSortings(
    val sortings: Array<Sorting>,
    val currentSorting: Sorting?
) : NavDirections {

    override val actionId: Int get() = R.id.action_to_sortings

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putParcelableArray("sortings", this.sortings)
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable. A null currentSorting is stored as null on either branch.
        if (Parcelable::class.java.isAssignableFrom(Sorting::class.java)) {
            result.putParcelable("currentSorting", this.currentSorting as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Sorting::class.java)) {
            result.putSerializable("currentSorting", this.currentSorting as Serializable?)
        } else {
            // Reached only when Sorting implements neither interface, and then every read of
            // arguments fails.
            throw UnsupportedOperationException(Sorting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ActionToSortings) return false


        if (sortings != other.sortings) return false
        if (currentSorting != other.currentSorting) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the array's elements rather than its identity.
        var result = sortings.contentHashCode()
        result = 31 * result + (currentSorting?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionToSortings(sortings=${sortings.contentToString()}, currentSorting=$currentSorting)"
}
