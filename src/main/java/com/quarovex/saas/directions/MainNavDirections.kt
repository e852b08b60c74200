package com.quarovex.saas.directions

import android.os.Bundle
import androidx.navigation.NavDirections

/** The graph's action to the favourite specials; it carries no arguments. */
class MainNavDirections : NavDirections {

    override val actionId: Int get() = R.id.action_to_favorite_specials

    override val arguments: Bundle get() = Bundle()

    override fun equals(other: Any?): Boolean = other is MainNavDirections

    override fun hashCode(): Int = actionId
}
