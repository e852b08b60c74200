package com.quarovex.saas.ma.ui.profile_remove

import androidx.navigation.ActionOnlyNavDirections
import com.quarovex.saas.directions.R

/** After the profile is removed, on to the catalog. */
object ProfileRemoveSuccessFragmentDirections {
    fun toCatalog() = ActionOnlyNavDirections(R.id.action_to_catalog_after_removal)
}
