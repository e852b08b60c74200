/*
 * Describes navigation to the search destination with an optional query and a voice flag. Each
 * read of arguments writes both into a new Bundle, and equals and hashCode combine the same two
 * values.
 */
package com.quarovex.saas.directions

import android.os.Bundle
import androidx.navigation.NavDirections

class ActionToSearch(val query: String?, val voice: Boolean) : NavDirections {

    override val actionId: Int get() = R.id.action_to_search

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("query", this.query)
        result.putBoolean("voice", this.voice)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ActionToSearch) return false


        if (query != other.query) return false
        if (voice != other.voice) return false

        return true
    }

    override fun hashCode(): Int {
        // A null query seeds the hash with 0, so after that only the voice flag changes the
        // result.
        var result = query?.hashCode() ?: 0
        result = 31 * result + voice.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionToSearch(query=$query, voice=$voice)"
}
