/*
 * Navigation action to the search screen that packs an optional query and a voice flag into a
 * fresh Bundle on each read.
 */
package cyrilia.sections

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

public data class SearchActionDirections(
    public val query: String?,
    public val voice: Boolean,
) : NavDirections {
    public override val actionId: Int = R.id.action_to_search

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null query is stored as a null entry under "query" rather than being left out.
            result.putString("query", this.query)
            result.putBoolean("voice", this.voice)
            return result
        }

    override fun toString(): String = "ActionToSearch(query=" + query + ", voice=" + voice + ")"
}
