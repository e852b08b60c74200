/*
 * Passes each selected tab's name on to the fragment's selectTab.
 */
package app.nortenex

import com.quarovex.saas.ma.ui.items_for_review.NorteNexFragment

class SearchQueryCollector(private val fragment: NorteNexFragment) {
    suspend fun collect(query: String) {
        fragment.selectTab(query)
    }
}
