/*
 * Rebuilds the filter dialog's list from the metadata. Each filter gets a text header and a
 * multi-choice value section, and all of them are joined into one ConcatAdapter. A divider
 * decoration knows about every value section. When the metadata has no filters, the show button is
 * hidden and the list is left untouched. The new adapter replaces the old one, and the scroll
 * position is kept.
 */
package app.filters

import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.items.SelectionMode
import app.items.TextHeaderSection
import app.items.addSections
import app.items.SelectionAdapter.Companion.replaceAll
import app.ui.SectionDividerDecoration
import com.quarovex.data.api.base.Meta
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.filters.FiltersDialog

class FilterSectionsUpdater(private val dialog: FiltersDialog) {

    suspend operator fun invoke(meta: Meta?) {

        val filters = meta?.itemsMeta?.filters
        // isInvisible keeps the button's layout space while it is hidden, so the dialog does not
        // shift when filters are missing.
        dialog.viewBinding.show.isInvisible = filters == null
        if (filters != null) {
            // With isolated view types turned off, the child adapters share view types, so row
            // holders can be reused across sections.
            val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
            val adapter = ConcatAdapter(config)

            val dividerDrawable = ContextCompat.getDrawable(dialog.requireActivity(), R.drawable.divider_light_with_inset)

            val recyclerView = dialog.viewBinding.recyclerView
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

            val decoration = SectionDividerDecoration(dividerDrawable, linearLayoutManager.orientation, drawLastItem = false, drawHeaders = true)

            for (filter in filters) {
                val headerSection = TextHeaderSection(filter.name).apply {
                    titleSize = 13
                    margins = Rect(16, 20, 16, 8)
                }

                val sectionAdapter = FilterValuesAdapter(SelectionMode.MULTI_CHOICE).apply {
                    // The second argument is the subset flagged isSelected. For example, values A,
                    // B and C with only B flagged pass [B], so earlier choices stay checked.
                    replaceAll(filter.values, filter.values.filter { it.isSelected })
                    // The dialog receives selection changes from every section.
                    selectionListener = dialog
                }

                decoration.addSection(sectionAdapter)
                adapter.addSections(headerSection, sectionAdapter)
            }

            // Only the decoration at index 0 is replaced, so repeated updates do not stack
            // dividers on top of each other.
            if (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0) //убираем разделитель, если уже был
            }
            recyclerView.addItemDecoration(decoration, 0) //добавляем разделитель
            // The layout state is saved before the swap and restored after it, so the list keeps
            // its scroll position when it is rebuilt.
            val restore = recyclerView.layoutManager?.onSaveInstanceState()
            recyclerView.swapAdapter(adapter, true)
            recyclerView.layoutManager?.onRestoreInstanceState(restore)
        }
    }
}
