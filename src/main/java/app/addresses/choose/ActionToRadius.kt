package app.addresses.choose

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

/** The near-route row's way to the route screen (its two addresses give the stores along it), with the radius chosen so far (-1 for none). */
data class ActionToRadius(val radius: Int) : NavDirections {
    override val actionId: Int get() = R.id.action_to_radius

    override val arguments: Bundle get() = bundleOf("radius" to radius)
}
