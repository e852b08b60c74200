/*
 * Acts as a numbered callback for the stores list fragment. invoke picks its work by id: 0 returns
 * the fragment's view model factory, 1 builds the list's state section, 2 bumps the selected
 * region id, and any other id leaves the screen. Building the state section wires its two buttons
 * to new instances with ids 2 and 3, so one class serves all four cases.
 */
package app.stores.control

import androidx.navigation.fragment.findNavController

import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R

internal class StoreLambda(
    private val fragment: StoresControlListFragment,
    private val id: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> return fragment.viewModelFactory
            1 -> {
                return StateSection(
                    StateTexts().apply {
                        emptyImageRes = R.drawable.empty_stores_for_order
                        emptyTitle = fragment.getString(R.string.title_no_stores_for_order)
                        emptyMessage = fragment.getString(R.string.text_no_stores_for_order)
                        emptyAction = fragment.getString(R.string.button_return_to_cart)
                        loadMessage = fragment.getString(R.string.progress_load_stores)
                        showProgress = true
                        errorAction = fragment.getString(R.string.button_retry)
                    }
                ).apply {
                    onActionClick = StoreLambda(fragment, 2)
                    onRetryClick = StoreLambda(fragment, 3)
                }
            }

            2 -> {
                val selectedRegionId = fragment.viewModel.selectedRegionId
                // Reads and writes the same holder, so a region id of 4 becomes 5.
                selectedRegionId.value = selectedRegionId.value + 1
                return Unit
            }

            else -> {
                // Id 3, and any id not listed, closes this screen by popping the back stack.
                fragment.findNavController().popBackStack()
                return Unit
            }
        }
    }
}
