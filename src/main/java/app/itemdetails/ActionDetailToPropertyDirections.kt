/*
 * Navigation action to the property destination that carries a name. Two instances are equal, and
 * hash alike, exactly when their names match.
 */
package app.itemdetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

class ActionDetailToPropertyDirections(
    val name: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_detail_to_property

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every access, so callers never share or change one
            // another's arguments.
            val args = Bundle()
            args.putString("name", name)
            return args
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionDetailToPropertyDirections) return false

        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): kotlin.String {
        return "ActionDetailToProperty(name=${name})"
    }
}
