/*
 * A navigation action from home to search that carries an optional query and a voice flag.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

data class HomeToSearchDirections(val query: String?, val voice: Boolean) : NavDirections {
    override val actionId: Int = R.id.action_home_to_search

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("query", query)
            putBoolean("voice", voice)
        }

    override fun toString(): String = "ActionHomeToSearch(query=$query, voice=$voice)"
}
