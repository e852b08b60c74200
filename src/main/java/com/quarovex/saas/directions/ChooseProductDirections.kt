package com.quarovex.saas.directions

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * To the products search, which hands the chosen product back with this position (the slot it fills).
 */
data class ChooseProductDirections(val position: Int) : NavDirections {

    override val actionId: Int get() = R.id.action_to_products_search

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putInt("position", this.position)
        return result
    }
}
