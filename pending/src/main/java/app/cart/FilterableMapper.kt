package app.cart

import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.ItemFilterable

/**
 * Fills filter and sorting state into list entries from the response meta.
 */
class FilterableMapper(
    private val returnItemsIfMetaNull: Boolean,
) {

    suspend operator fun invoke(
        meta: Meta?,
        items: List<ItemFilterable>,
    ) = meta?.let {
        // AllFilterable gets hasFilters when any filters exist. SortFilterableV2 gets the first
        // chosen sorting, or null. Other entries pass through unchanged.
        items.map { item ->
            when (item) {
                is ItemFilterable.AllFilterable -> {
                    item.copy(
                        hasFilters = meta.itemsMeta?.filters?.isNotEmpty() == true,
                    )
                }
                is ItemFilterable.SortFilterableV2 -> {
                    item.copy(
                        checkedValue = meta.itemsMeta?.sortings?.firstOrNull { it.chosen },
                    )
                }
                else -> item
            }
        }
    } ?: if (returnItemsIfMetaNull) items else emptyList()
}
