package app.catalog

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.quarovex.data.valueobject.Group
import v5.CatalogGroupListItem
import v5.CatalogListItem

internal class SubgroupSpanSizeLookup(
    private val fragment: CatalogFragment2,
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Non-full-width group items take one of the two spans. Items from other adapters, non-group
     * items and full-width groups fill the row.
     */
    override fun getSpanSize(position: Int): Int {
        val result = with(fragment.binding.recyclerView.adapter as ConcatAdapter) {
            getWrappedAdapterAndPosition(position).let {
                (it.first as? GroupsAdapter)?.getItemAt(it.second) as CatalogListItem?
            }
        }
        return if (result is CatalogGroupListItem && !(result.value as Group).isFullWidth) 1 else 2
    }
}
