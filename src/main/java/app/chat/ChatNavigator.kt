/*
 * Navigates to the chat activity destination. It collects screen context from the fragment shown
 * inside the primary navigation fragment, but only when that fragment is a TokenProvider.
 */
package app.chat

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.analytics4.TokenProvider
import com.google.gson.Gson
import com.quarovex.saas.directions.R
import voicesearch.HostActivity

class ChatNavigator(
    private val host: HostActivity,
    private val navigator: NavController
) {
    suspend fun navigate() {
        val primaryNav = host.supportFragmentManager.primaryNavigationFragment
        // Takes the first child fragment of the primary navigation fragment, and any null along
        // the chain makes currentFragment null.
        val currentFragment = primaryNav
            ?.childFragmentManager
            ?.fragments
            ?.firstOrNull()
        // If the fragment is not a TokenProvider, name, state and data are all null, and the chat
        // still opens.
        val tokenProvider = currentFragment as? TokenProvider

        val name = tokenProvider?.primaryName
        val state = tokenProvider?.secondaryName
        val data = tokenProvider?.fetchData()
        // Unlike ChatLauncher, null data is serialized as well, so Gson produces the string null
        // here.
        val json = Gson().toJson(data)

        val destinationId = R.id.chatActivity
        val args = bundleOf(
            "screen_name" to name,
            "screen_state" to state,
            "screen_attributes" to json,
        )
        navigator.navigate(destinationId, args)
    }
}
