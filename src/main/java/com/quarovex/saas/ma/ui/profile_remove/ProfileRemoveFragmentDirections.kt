package com.quarovex.saas.ma.ui.profile_remove

import androidx.navigation.ActionOnlyNavDirections
import com.quarovex.saas.directions.R

/** After the removal, on to the screen that says the profile is gone. */
object ProfileRemoveFragmentDirections {
    fun toProfileRemoveSuccess() = ActionOnlyNavDirections(R.id.action_to_profileRemoveSuccessFragment)
}
