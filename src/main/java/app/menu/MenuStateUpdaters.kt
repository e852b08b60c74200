package app.menu

import androidx.core.view.isVisible
import app.ui.setTextOrHide
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Client
import com.quarovex.data.valueobject.ClientStat
import com.quarovex.data.valueobject.Dialog
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.menu.MenuFragment
import kotlinx.coroutines.flow.FlowCollector

/** Signed out: the sign-in header; signed in: the profile header. */
class MenuAuthVisibilityUpdater(private val fragment: MenuFragment) : suspend (Any?) -> Unit {
    override suspend fun invoke(account: Any?) {
        fragment.viewBinding.signInHeader.root.isVisible = account == null
        fragment.viewBinding.profileHeader.root.isVisible = account != null
    }
}

/** The city row shows the current city. */
class MenuCityUpdater(private val fragment: MenuFragment) : suspend (City?) -> Unit {
    override suspend fun invoke(city: City?) {
        fragment.viewBinding.cityName.text = city?.name
    }
}

/** The profile header shows the client's name, or the e-mail when there is no name. */
class MenuClientInfoUpdater(private val fragment: MenuFragment) : suspend (Any) -> Unit {
    override suspend fun invoke(session: Any) {
        val client = (session as? Resource<*>)?.data as? Client ?: return
        fragment.viewBinding.profileHeader.name.text = client.profileName ?: client.name ?: client.profileEmail
    }
}

/** The client's statistics go to their cards; a load that ends without data (signed out) clears them. */
class MenuResourceListUpdater(private val fragment: MenuFragment) : suspend (Resource<*>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(resource: Resource<*>) {
        if (!resource.isLoading || resource.data != null) {
            fragment.statAdapter.submitItems(resource.data as List<ClientStat>?, null)
        }
    }
}

/** The unread messages over every dialog; 0 while nothing is loaded. */
class MenuResourceCountMapper : suspend (FlowCollector<Int>, Resource<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>, resource: Resource<*>) {
        val dialogs = resource.data as? List<*> ?: return collector.emit(0)
        collector.emit(dialogs.sumOf { (it as Dialog).unreadCount ?: 0 })
    }
}

/** The dialogs row shows the unread count, and nothing at 0. */
class MenuUnreadCountUpdater(private val fragment: MenuFragment) : suspend (Int) -> Unit {
    override suspend fun invoke(count: Int) {
        fragment.viewBinding.dialogsBadge.setTextOrHide(if (count > 0) count.toString() else null)
    }
}
