/*
 * Renders the state of a MultiCheck load into the fragment. Loading calls
 * updateConfirmVisibility(true), and error calls it with false and shows a dialog. Success calls
 * it with false, then hands the loaded data to the notice, stores, map snippet and summary
 * adapters.
 */
package multiorder.confirm

import app.errors.showErrorDialog
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Resource.Status.ERROR
import com.quarovex.data.valueobject.Resource.Status.LOADING
import com.quarovex.data.valueobject.Resource.Status.SUCCESS
import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment

class OrderResultRenderer(private val fragment: MultiOrderConfirmFragment) {
    suspend fun emit(resource: Resource<MultiCheck?>) {
        when (resource.status) {
            LOADING -> fragment.updateConfirmVisibility(true)
            SUCCESS -> {
                fragment.updateConfirmVisibility(false)
                // resource.data may be null here; each adapter receives it as is, and the stores
                // adapter then gets a null list of checks.
                fragment.noticeAdapter.setItem(resource.data)
                fragment.storesAdapter.submitItems(resource.data?.checks, null)
                fragment.mapSnippetAdapter.setItem(resource.data)
                fragment.summaryAdapter.setItem(resource.data)
            }
            ERROR -> {
                fragment.updateConfirmVisibility(false)
                resource.error?.let {
                    it.showErrorDialog(
                        fragment.requireContext()
                    )
                }
            }
        }
    }
}
