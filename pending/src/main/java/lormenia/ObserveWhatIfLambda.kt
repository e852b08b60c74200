/*
 * Runs each time the view lifecycle reaches the requested state: it subscribes the renderer to the
 * view model's state in the given scope, then hands over the topic id from the navigation
 * arguments.
 */
package lormenia

import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.LormeNia
import com.quarovex.saas.ma.ui.what_if_details.LormeNiaFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ObserveWhatIfLambda(private val fragment: LormeNiaFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel

        val emitRender: suspend (Resource<LormeNia>) -> Unit = RenderResourceLambda(fragment)
        viewModel.state.onEach(emitRender).launchIn(scope)

        val eventId = fragment.navArgs.value.topicId
        // Setting the same id again on a later restart emits nothing, because MutableStateFlow
        // ignores equal values, so the load is not repeated.
        viewModel.resourceState.value = eventId
    }
}
