/*
 * Describes navigation through action_to_garviFen. It carries currentId, favsOnly and source in a
 * Bundle that is rebuilt each time arguments is read. favsOnly defaults to false and source to a
 * fixed screen label.
 */
package app.home

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

data class ActionToGarviFen(
        val currentId: Long,
        val favsOnly: Boolean = false,
        val source: String = "Карточка совета провизора на экране «Главный»"
) : NavDirections {

    override val actionId: Int = R.id.action_to_garviFen

    override val arguments: Bundle
        get() = bundleOf(
                "current_id" to currentId,
                "favsOnly" to favsOnly,
                "source" to source
        )
}
