/*
 * Acts as several no-argument callbacks for the stores fragment in one class, chosen by kind. Kind
 * 0 builds the view-model factory and kind 1 builds the empty, loading and error state section.
 * Kind 1 wires two further instances of this class as that section's click handlers. Kind 2 bumps
 * the view model's retry counter, and any other kind pops the navigation back stack.
 */
package ui.stores_for_order

import androidx.navigation.fragment.findNavController
import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R

class StoresFragmentFactory(
    private val fragment: UniqueStoresFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // The parent fragment is optional; without one the factory receives null arguments.
            0 -> fragment.factory.createFactory(fragment, fragment.parentFragment?.arguments)
            1 -> {
                StateSection(StateTexts().apply {
                    emptyImageRes = R.drawable.empty_stores_for_order
                    setEmptyTitle(fragment.getString(R.string.title_no_stores_for_order))
                    setEmptyMessage(fragment.getString(R.string.text_no_stores_for_order))
                    setEmptyAction(fragment.getString(R.string.button_return_to_cart))
                    setLoadMessage(fragment.getString(R.string.progress_load_stores))
                    showProgress = true
                    setErrorAction(fragment.getString(R.string.button_retry))
                }).apply {
                    // The action click uses kind 2, which increments retryCounter; the retry click
                    // uses kind 3, which pops the back stack.
                    onActionClick = StoresFragmentFactory(fragment, 2)
                    onRetryClick = StoresFragmentFactory(fragment, 3)
                }
            }

            2 -> {
                val retryCounter = fragment.viewModel.retryCounter
                // Read then write, so two calls raise the counter by two, e.g. 0 becomes 2.
                retryCounter.value = retryCounter.value + 1
                // Unit gives the Any-returning callback a value.
                Unit
            }

            else -> {
                fragment.findNavController().popBackStack()
                Unit
            }
        }
    }
}
