/*
 * Login-button action whose invoke is a single expression: it navigates to the sign-in destination
 * with a fixed source label and reports no analytics.
 */
package app.menu

import android.view.View
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.ActionToSignIn
import com.quarovex.saas.ma.ui.menu.MenuFragment

class LoginButtonClick(private val menuFragment: MenuFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(view: Unit) = menuFragment.findNavController()
        .navigate(ActionToSignIn(source = "Кнопка «Войти» на экране «Меню»"))
}
