package app.checkdetail

class CheckListUpdateAction(private val owner: UniqueOrderStoresMapFragment) {
  /**
   * Passes items to storeListAdapter unchanged; the second argument is always null.
   */
  suspend operator fun invoke(items: List<*>) = owner.storeListAdapter.value.submitItems(items, null)
}
