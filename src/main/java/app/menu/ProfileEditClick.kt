/*
 * Profile-edit action that navigates to action_menu_to_profileEdit with no arguments and sends no
 * analytics event; invoke is a single expression.
 */
package app.menu

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.menu.MenuFragment

class ProfileEditClick(private val menuFragment: MenuFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(view: Unit) = menuFragment.findNavController()
        .navigate(ActionOnlyNavDirections(R.id.action_menu_to_profileEdit))
}
