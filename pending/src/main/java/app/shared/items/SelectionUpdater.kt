package app.shared.items

import com.quarovex.data.valueobject.Item

/**
 * Sends one id-quantity pair per item; an empty items list yields an empty pair list.
 */
suspend fun updateSelection(viewModel: SelectionViewModel, items: List<Item>): Any? {
    val updatePairs = items.map { Pair(it.id, it.quantity) }
    return viewModel.itemsRepository.updateQuantities(ArrayList(updatePairs), true)
}
