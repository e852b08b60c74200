/*
 * Navigation directions carrying an advice id, a favourites-only flag and a source label, packed
 * into a Bundle under fixed keys for the action_to_garviFen action.
 */
package app.ui.advices

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

data class ActionToGarviFen(
        val currentId: Long,
        val favsOnly: Boolean,
        val source: String = "Карточка совета провизора на экране «Советы провизора»"
) : NavDirections {
    override val actionId: Int = R.id.action_to_garviFen

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read.
            val result = Bundle()
            result.putLong("current_id", this.currentId)
            result.putBoolean("favsOnly", this.favsOnly)
            result.putString("source", this.source)
            return result
        }
}
