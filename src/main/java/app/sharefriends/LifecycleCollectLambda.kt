/*
 * While the view lifecycle is at least the given state, button clicks emit view-model events and
 * every emitted UI state reaches the fragment's resource handler.
 */
package app.sharefriends

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.common.FlowConverters
import com.quarovex.saas.ma.ui.share_friends.ShareFriendsFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class LifecycleCollectLambda(
    val fragment: ShareFriendsFragment,
    val state: Lifecycle.State,
    val viewFragment: ShareFriendsFragment
) {
    suspend fun run() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // Collectors launched in this block are cancelled when the view drops below the state and
        // started again when it returns.
        viewLifecycleOwner.repeatOnLifecycle(state) {
            val button = viewFragment.viewBinding.button
            // Each click asks the view model for the share text
            FlowConverters.clicks(button).onEach {
                viewFragment.viewModel.events.tryEmit(Unit)
            }.launchIn(this)
            viewFragment.viewModel.uiState.onEach { resource ->
                viewFragment.handleResource(resource)
            }.launchIn(this)
        }
    }
}
