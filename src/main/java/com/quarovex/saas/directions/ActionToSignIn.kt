/*
 * Describes navigation to the sign-in destination carrying one non-null source. arguments places
 * it in a new Bundle under "source", and equality and hash depend on that value alone.
 */
package com.quarovex.saas.directions

import android.os.Bundle
import androidx.navigation.NavDirections

class ActionToSignIn(val source: String) : NavDirections {

    override val actionId: Int get() = R.id.action_to_sign_in

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("source", this.source)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ActionToSignIn) return false


        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is just the source's hash, because source is the only property.
        var result = source.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionToSignIn(source=$source)"
}
