/*
 * For each query event, stores the text on the fragment and in the view model's query flow, then
 * reports a text-entry analytics event.
 */
package store.search.suggestions

import androidx.core.os.bundleOf
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import reactivecircus.flowbinding.appcompat.QueryTextEvent
import com.quarovex.saas.ma.ui.stores_search_suggestions.StoresSearchSuggestionsFragment

class QueryUpdater(val fragment: StoresSearchSuggestionsFragment) : suspend (QueryTextEvent) -> Unit {
    override suspend fun invoke(event: QueryTextEvent) {
        val query = event.queryText.toString()
        fragment.query = query
        // Assigning an equal string leaves the StateFlow unchanged, so no new search starts,
        // though the analytics event below is still reported.
        fragment.viewModel.queryFlow.value = query
        AnalyticsReporter.reportEvent(
            AnalyticsEvent(
            "Ввод_текста_в_строку_поиска",
            bundleOf(
                Pair(
                "Экран",
                "Поиск адреса аптеки"
                )
            )
        )
    )
    }
}
