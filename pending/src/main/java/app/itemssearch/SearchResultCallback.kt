/*
 * Maps a value sent by the search screen's sections to a screen action, with the action chosen by
 * kind. Kind 0 navigates to a link string. Kinds 1, 3 and 4 show or hide the city,
 * categories-header or clear-history section, each inverted from the Boolean. Kind 2 passes the
 * Boolean straight to the state section.
 */
package app.itemssearch

import app.items.TextHeaderSection
import androidx.navigation.fragment.findNavController
import app.errors.navigateWithDefaultSource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

class SearchResultCallback(

        val fragment: ItemsSearchFragment,

        val kind: Int

) : (Any?) -> Unit {

override fun invoke(value: Any?) {
    when (kind) {
         0 -> {
            // A value of the wrong type throws ClassCastException here, since each branch casts
            // before use.
            value as String
            value.navigateWithDefaultSource(fragment.findNavController(), R.id.itemsSearchFragment)
        }
         1 -> {
            value as Boolean
            (fragment.cityFlow.value as CityFlow).setShown(!value, false)
        }
         2 -> {
            value as Boolean
            fragment.stateSection.setItemsShown(value)
        }
         3 -> {
            value as Boolean
            (fragment.categoriesHeader.value as TextHeaderSection).setShown(!value, false)
        }
         else -> {
            // The clear-history row is shown only when the value is false and at least one
            // suggestion has a non-null savedAt. With value false and no saved entries, it stays
            // hidden.
            value as Boolean
            (fragment.clearHistoryAdapter.value as ClearHistoryAdapter).setShown(!value &&
                    fragment.suggestAdapter.items.any { it.savedAt != null }, false)
        }
    }
}
}
