package app.chat

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import voicesearch.HostActivity

/**
 * The floating chat button's click (kind 0, the one the button binds): opens the chat through
 * [ChatNavigator] with the current screen's name, state and data, in the host's lifecycle scope.
 */
class AddressSyncContinuation(
    private val host: HostActivity,
    private val controller: NavController,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        host.lifecycleScope.launch { ChatNavigator(host, controller).navigate() }
    }
}
