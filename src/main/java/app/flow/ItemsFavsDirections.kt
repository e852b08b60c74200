package app.flow

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

/** The favourites screen's action to the advices on their favourites tab (the tab is the graph's default). */
class ItemsFavsDirections : NavDirections {

    override val actionId: Int get() = R.id.action_to_favorite_advices

    override val arguments: Bundle get() = Bundle()

    override fun equals(other: Any?): Boolean = other is ItemsFavsDirections

    override fun hashCode(): Int = actionId
}
