/*
 * Describes navigation to the special detail destination by numeric id and source. arguments
 * always also writes a null "specialCode", and toString prints that code as null. equals compares
 * only the id and the source.
 */
package com.quarovex.saas.directions

import android.os.Bundle
import androidx.navigation.NavDirections

class ActionToSpecialDetail(
    val specialId: Long,
    val source: String
) : NavDirections {

    override val actionId: Int get() =
        R.id.action_to_special_detail

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putLong("specialId", this.specialId)
        // The key is present in every Bundle this class builds, always with a null value.
        result.putString("specialCode", null)
        result.putString("source", this.source)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ActionToSpecialDetail) return false


        if (specialId != other.specialId) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        var result = specialId.hashCode()
        // specialCode is always null and contributes 0
        result = 31 * result
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionToSpecialDetail(specialId=${specialId}, specialCode=null, source=$source)"
}
