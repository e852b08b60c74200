/*
 * Rebuilds filter and sort list entries from response meta. With meta present, each entry is
 * remapped. With meta null, the list is returned as is or replaced by an empty list, depending on
 * the constructor flag.
 */
package app.cart

import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.ItemFilterable

class FilterableMapper(
    private val returnItemsIfMetaNull: Boolean,
) {

    suspend operator fun invoke(
        meta: Meta?,
        items: List<ItemFilterable>,
    ) = meta?.let {
        items.map { item ->
            when (item) {
                is ItemFilterable.AllFilterable -> {
                    // The third argument is true only when meta has a non-empty filters list; a
                    // null itemsMeta or null filters gives false.
                    ItemFilterable.AllFilterable(
                        item.isChecked, item.isVariable,
                        meta.itemsMeta?.filters?.isNotEmpty() == true,
                        item.filterValueCodes,
                    )
                }
                is ItemFilterable.SortFilterableV2 -> {
                    // Takes the first checked sorting, or null when none is checked or sortings is
                    // absent.
                    ItemFilterable.SortFilterableV2(
                        meta.itemsMeta?.sortings?.firstOrNull { it.checked },
                    )
                }
                else -> item
            }
        }
    } ?: if (returnItemsIfMetaNull) items else emptyList()
}
