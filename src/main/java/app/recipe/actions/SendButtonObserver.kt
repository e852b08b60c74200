package app.recipe.actions

import app.common.FlowConverters
import com.quarovex.saas.ma.ui.recipe.RecipeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SendButtonObserver(
    private val fragment: RecipeFragment
) {
    /**
     * Collection runs until coroutineScope is cancelled, and each click builds a new
     * CameraButtonHandler.
     */
    operator fun invoke(coroutineScope: CoroutineScope) {
        val binding = fragment.binding
        // Each click on "send" asks for the camera permission and opens the camera
        FlowConverters.clicks(binding.send)
            .onEach { CameraButtonHandler(fragment).invoke(binding.send) }
            .launchIn(coroutineScope)
    }
}
