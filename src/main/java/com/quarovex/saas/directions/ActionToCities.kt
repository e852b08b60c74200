/*
 * Describes a navigation to the cities destination with an extra_source string and an
 * extra_chooser flag fixed at false, which hashCode and toString include by hand.
 */
package com.quarovex.saas.directions

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionToCities(val extraSource: String) : NavDirections {
  override val actionId: Int = R.id.action_to_cities

  override val arguments: Bundle
    get() = Bundle().apply {
      putString("extra_source", extraSource)
      putBoolean("extra_chooser", false)
    }

  // extraChooser is always false
  override fun hashCode(): Int = extraSource.hashCode() * 31 + false.hashCode()

  override fun toString(): String = "ActionToCities(extraSource=$extraSource, extraChooser=false)"
}
