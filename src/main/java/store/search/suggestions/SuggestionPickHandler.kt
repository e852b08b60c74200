/*
 * Handles a picked store suggestion by reporting an analytics event, hiding the keyboard, passing
 * the suggestion back through the fragment result API and leaving the suggestions screen.
 */
package store.search.suggestions

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.common.ActivityHelper
import com.quarovex.data.valueobject.StoreSearchSuggest
import com.quarovex.saas.ma.ui.stores_search_suggestions.StoresSearchSuggestionsFragment

class SuggestionPickHandler(
    private val fragment: StoresSearchSuggestionsFragment
) {
    suspend operator fun invoke(store: StoreSearchSuggest) {
        val eventBundle = bundleOf("Экран" to "Поиск адреса аптеки")
        val event = AnalyticsEvent("Нажатие_на_подсказку_в_поиске", eventBundle)
        AnalyticsReporter.reportEvent(event)

        val activity = fragment.requireActivity()
        ActivityHelper.hideKeyboard(activity)

        // The listener for "request_key_suggest" must read the store under "result_key_suggest".
        val result = bundleOf("result_key_suggest" to store)
        fragment.setFragmentResult("request_key_suggest", result)

        // The result is set before popping, so the previous screen receives it when it resumes.
        fragment.findNavController().popBackStack()
    }
}
