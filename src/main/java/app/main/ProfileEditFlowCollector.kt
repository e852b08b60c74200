/*
 * Wires the profile edit screen's UI and view-model streams into one coroutine scope. Auth item
 * clicks, sign-out and remove-profile clicks go to their handlers, the name and phone fields get
 * validation flows, and view-model state, navigation, result and finish events each go to a
 * matching handler. Every flow is started with launchIn, so collect returns at once and all
 * collection ends when the scope is cancelled.
 */
package app.main

import app.common.asFlow
import app.common.clicks
import app.ui.views.editTextChanges
import app.ui.views.phoneLimitError
import app.ui.views.textInputError
import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ProfileEditFlowCollector(
    private val fragment: ProfileEditFragment,
) {
    /**
     * The scope should follow the view lifecycle, because the handlers read the view binding.
     */
    suspend fun collect(scope: CoroutineScope) = with(fragment) {
            adapterDelegate.value.clicks.asFlow()
                .onEach(AuthResultHandler(fragment)::invoke).launchIn(scope)

            viewBinding.signOut.clicks().onEach(SignOutDialog(fragment)::invoke).launchIn(scope)
            viewBinding.removeProfile.clicks().onEach(RemoveProfileNavigator(fragment)::invoke)
                .launchIn(scope)

            // These validation flows are collected only for their side effects; CONFLATED keeps
            // just the newest pending value, so rapid typing does not queue stale ones.
            viewBinding.name.textInputError(viewBinding.nameInput).buffer(Channel.CONFLATED).launchIn(scope)
            viewBinding.name.editTextChanges().buffer(Channel.CONFLATED).launchIn(scope)

            viewBinding.phone.textInputError(viewBinding.phoneInput).buffer(Channel.CONFLATED).launchIn(scope)
            viewBinding.phone.phoneLimitError().buffer(Channel.CONFLATED).launchIn(scope)

            // Each emission re-fills the unfocused fields.
            viewModel.state.onEach(ClientResourceHandler(fragment)::invoke).launchIn(scope)

            viewModel.navigationEvents.onEach(BooleanNavigationHandler(fragment)::invoke).launchIn(scope)

            viewModel.resultEvents.onEach(ResourceStatusHandler(fragment)::invoke).launchIn(scope)

            viewModel.finishEvents.onEach(ResourceFinishHandler(fragment)::invoke).launchIn(scope)
        }
}
