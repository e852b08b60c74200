package app.menu

import android.view.View
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import app.common.startWebActivity
import app.errors.navigateWithDefaultSource
import com.quarovex.data.valueobject.ClientStat
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.menu.MenuFragment

/** A menu row that reports its title and opens one destination of the menu's graph. */
open class MenuNavigateClickHandler(
    private val menuFragment: MenuFragment,
    private val title: String,
    private val destination: Int,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(view: Unit) {
        AnalyticsReporter.reportEvent(AnalyticsEvent.create(menuFragment, mapOf("Название" to title)))
        menuFragment.findNavController().navigate(ActionOnlyNavDirections(destination))
    }
}

/** "Чат с производителями": the manufacturers' dialogs. */
class MenuChatClickHandler(menuFragment: MenuFragment) :
    MenuNavigateClickHandler(menuFragment, "Чат с производителями", R.id.action_to_dialogs)

/** "Уведомления": the notification settings. */
class MenuNotificationsClickHandler(menuFragment: MenuFragment) :
    MenuNavigateClickHandler(menuFragment, "Уведомления", R.id.action_menu_to_notifications_settings)

/** "Оформление": the theme choice. */
class MenuThemeClickHandler(menuFragment: MenuFragment) :
    MenuNavigateClickHandler(menuFragment, "Оформление", R.id.action_menu_to_theme)

/** "Расшифровка рецепта": a prescription photo to the pharmacist. */
class MenuRecipeClickHandler(menuFragment: MenuFragment) :
    MenuNavigateClickHandler(menuFragment, "Расшифровка рецепта", R.id.action_menu_to_recipe)

/** "Пользовательское соглашение": the agreement page (web page type 1). */
class MenuAgreementClickHandler(private val menuFragment: MenuFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(view: Unit) {
        AnalyticsReporter.reportEvent(AnalyticsEvent.create(menuFragment, mapOf("Название" to "Пользовательское соглашение")))
        menuFragment.requireActivity().startWebActivity(type = 1)
    }
}

/** A long press on the about header shows the app's version, for support. */
class MenuInitHandler(private val menuFragment: MenuFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        val context = menuFragment.requireContext()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        Toast.makeText(context, context.getString(R.string.format_app_version, version), Toast.LENGTH_LONG).show()
    }
}

/** A statistic opens its page, where it has one. */
class MenuClientStatHandler(private val menuFragment: MenuFragment) : suspend (ClientStat) -> Unit {
    override suspend fun invoke(stat: ClientStat) {
        val link = stat.routeLink ?: return
        link.navigateWithDefaultSource(menuFragment.findNavController())
    }
}
