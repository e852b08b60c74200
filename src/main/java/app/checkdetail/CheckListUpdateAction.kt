/*
 * Submits new list items to the fragment's store list adapter with a null second argument.
 */
package app.checkdetail

import app.items.DiffItem

class CheckListUpdateAction(private val owner: UniqueOrderStoresMapFragment) {
  suspend operator fun invoke(items: List<DiffItem>) = owner.storeListAdapter.submitItems(items, null)
}
