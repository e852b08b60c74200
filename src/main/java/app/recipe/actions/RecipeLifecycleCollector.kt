/*
 * Runs the send-button observer whenever the fragment's view lifecycle is at least minActiveState,
 * and cancels it when the lifecycle falls below that state.
 */
package app.recipe.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.recipe.RecipeFragment

class RecipeLifecycleCollector(
    private val fragment: RecipeFragment,
    private val minActiveState: Lifecycle.State,
    private val collectFragment: RecipeFragment
) {

    suspend operator fun invoke() {
        // This call suspends until the view lifecycle is destroyed and restarts the block each
        // time the state is reached again.
        fragment.viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
            SendButtonObserver(collectFragment).invoke(this)
        }
    }

}
