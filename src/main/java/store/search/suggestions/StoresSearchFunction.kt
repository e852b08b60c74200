/*
 * One callable whose result depends on classId: it hands out the fragment's view model factory,
 * builds the loading/error state section for address loading, or asks the view model to reload.
 */
package store.search.suggestions

import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.stores_search_suggestions.StoresSearchSuggestionsFragment

class StoresSearchFunction(
    val fragment: StoresSearchSuggestionsFragment,
    private val classId: Int
) : () -> Any? {
    // 0: view model factory, 1: loading/error state section, otherwise: retry loading
    override fun invoke(): Any? {
        when (classId) {
            0 -> return fragment.viewModelFactory
            1 -> {
                val stateTexts = StateTexts()
                stateTexts.setLoadMessage(
                    fragment.getString(
                        R.string.message_load_addresses
                    )
                )
                stateTexts.setErrorAction(
                    fragment.getString(
                        R.string.button_retry_again
                    )
                )
                stateTexts.fillHeight = true
                val stateSection = StateSection(stateTexts)

                // The retry button builds a new instance with classId 2, which lands in the else
                // branch and bumps the reload trigger.
                stateSection.onActionClick = { StoresSearchFunction(fragment, 2)() }
                return stateSection
            }
            else -> {
                val reloadTrigger = fragment.viewModel.reloadTrigger
                // Going from, say, 3 to 4 gives the StateFlow a new value, which restarts the
                // suggestions flow in StoresSearchViewModel.
                reloadTrigger.value = reloadTrigger.value + 1

                return Unit
            }
        }
    }
}
