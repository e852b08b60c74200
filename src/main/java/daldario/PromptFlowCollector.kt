/*
 * Within the given scope, button clicks go to PromptClickNavigator and each prompt state goes to
 * PromptResourceRenderer. Both collections end when the scope is cancelled.
 */
package daldario

import com.quarovex.saas.ma.ui.stores_control_prompt.DaldaRioFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.common.viewClicks

class PromptFlowCollector(
    private val fragment: DaldaRioFragment
) {
    fun collect(scope: CoroutineScope) {
        fragment.binding.button.viewClicks()
            .onEach(PromptClickNavigator(fragment)::onClick)
            .launchIn(scope)
        fragment.viewModel.promptState.onEach(
            PromptResourceRenderer(fragment)::render
        ).launchIn(scope)
    }
}
