/*
 * Once both the suggestion and the item list have finished loading, submits the items to the
 * adapter. It shows the hint only when no suggestion is held and a successful load returned an
 * empty list.
 */
package addressedit

import androidx.core.view.isVisible
import app.items.DiffItem
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment

internal fun AddEditAddressFragment.HintVisibilityHandler(
    resultPair: Pair<Resource<*>, Resource<List<Any>>>
) {
    val (suggestResult, itemsResult) = resultPair
    if (!suggestResult.isLoading && !itemsResult.isLoading) {
        addressAdapter.submitItems(itemsResult.data?.map { it as DiffItem }, null)
        binding.hint.isVisible = suggestResult.data == null &&
            itemsResult.isSuccess &&
            itemsResult.data?.isEmpty() == true
    }
}
