/*
 * Routes a chosen suggestion by its kind. A query suggestion is written into the search view
 * without submitting and becomes the view model's query, while tag and group suggestions are
 * marked selected and then open the shortlist screen.
 */
package app.itemssearch

import androidx.navigation.fragment.findNavController
import app.itemsshortlist.ItemsShortlistFragmentDirections
import com.quarovex.data.valueobject.Suggest
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

internal class SuggestHandler(
    private val fragment: ItemsSearchFragment
) {

    suspend operator fun invoke(suggest: Suggest) {
        when (suggest) {
            is Suggest.Query -> {
                fragment.searchView?.let {
                    it.clearFocus()
                    it.setQuery(suggest.name, false)
                }
                fragment.viewModel.suggestQuery.set(null)
                // The label argument is one of two fixed strings chosen by hasSavedAt(), and
                // isFound is true here, unlike SearchQueryHandler, which passes false.
                fragment.viewModel.updateQuery(
                    suggest.name,
                    if (suggest.hasSavedAt()) "История поиска" else "Подсказка по введенной строке",
                    isFound = true
                )
            }

            is Suggest.Tag -> {
                // The selection reaches the view model before navigating; a tag passes its group
                // code, name and own code, a group only its code and name.
                fragment.viewModel.selectSuggest(suggest)
                fragment.findNavController().navigate(
                    ItemsShortlistFragmentDirections
                        .showItems(suggest.groupCode, suggest.name, suggest.code)
                )
            }

            is Suggest.Group -> {
                fragment.viewModel.selectSuggest(suggest)
                fragment.findNavController().navigate(
                    ItemsShortlistFragmentDirections.showItems(
                        suggest.code,
                        suggest.name,
                    )
                )
            }
        }
    }
}
