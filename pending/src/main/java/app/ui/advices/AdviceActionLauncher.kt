/*
 * Builds a suspend callback that computes an advice's next action with AdviceFlow and emits it to
 * the shared view model's actions.
 */
package app.ui.advices

import androidx.lifecycle.viewModelScope
import com.quarovex.data.valueobject.Advice
import com.quarovex.saas.ma.ui.advices.AdvicesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun adviceActionLauncher(fragment: AdvicesFragment): suspend (Advice) -> Unit = { advice ->
    val viewModel = fragment.viewModel
    val channel = fragment.sharedViewModel.actions
    viewModel.viewModelScope.launch(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
        val nextAction = AdviceFlow(
            viewModel = viewModel,
            advice = advice
        ).invoke()

        channel.emit(nextAction)
    }
}
