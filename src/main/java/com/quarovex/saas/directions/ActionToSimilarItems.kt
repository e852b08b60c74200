package com.quarovex.saas.directions

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * To the items similar to the one with this id (the similar items screen reads it as "id").
 */
data class ActionToSimilarItems(val itemId: Long) : NavDirections {

    override val actionId: Int get() = R.id.action_to_similar_items

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putLong("id", this.itemId)
        return result
    }
}
