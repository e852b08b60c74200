/*
 * Maps each load status of the item list onto the dialog's header, item and footer adapters.
 * Loading shows a footer spinner, and an error shows an error footer only when an error object is
 * present. Success refreshes the header, the list and the footer, in that order, and then the
 * totals.
 */
package app.shared.items

import adapters.replaceAll
import app.errors.toErrorContent
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.items_shared.ItemsSharedDialog

// Отображает состояние загрузки списка товаров в диалоге.
class ItemsResourceHandler(private val dialogRef: ItemsSharedDialog) : suspend (Resource<*>) -> Unit {
    
    override suspend fun invoke(res: Resource<*>) {
        when (res.status) {
            Resource.Status.LOADING -> {
                dialogRef.getFooterAdapter().value.showLoading()
            }
            Resource.Status.SUCCESS -> {
                // An unchecked cast to a nullable list; a null list is handled like an empty one
                // except in the header check, which gets null for it and true for an empty list
                // because all() on no elements is true.
                val innerItems = res.data as List<Item>?
                
                // Проверяем, выбраны ли все товары.
                dialogRef.getHeaderAdapter().setItem(innerItems?.let { list ->
                    list.all { it.isChecked() }
                })
                
                // Показываем заголовок, если список не пуст.
                dialogRef.getHeaderAdapter().setShown(!innerItems.isNullOrEmpty(), false)
                
                // Фильтруем выбранные товары.
                val selectedItems = innerItems?.filter { it.isChecked() }
                // Copies the checked items into an ArrayList, or gives null when there is no data.
                val selectedList = selectedItems?.let { ArrayList(it) }
                
                // replaceAll receives both the full list and its checked subset.
                replaceAll(dialogRef.getItemsAdapter(), innerItems, selectedList)
                
                // A null or empty list shows the empty state instead of hiding the footer.
                if (!innerItems.isNullOrEmpty()) {
                    dialogRef.getFooterAdapter().value.hide()
                } else {
                    dialogRef.getFooterAdapter().value.showEmptyState()
                }
                
                dialogRef.updateTotals()
            }
            Resource.Status.ERROR -> {
                val error = res.error
                // Without an error object the footer keeps its previous state.
                if (error != null) {
                    dialogRef.getFooterAdapter().value.showError(
                        error.toErrorContent(dialogRef.requireContext())
                    )
                }
            }
        }
    }
}
