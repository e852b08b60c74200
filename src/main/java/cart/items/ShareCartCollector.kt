/*
 * Opens the share sheet with the resource's text under the share-items title and shows an error
 * dialog for its error. Both can run for one resource, and neither runs when data and error are
 * null.
 */
package cart.items

import app.errors.shareText
import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_cart.CartFragment

class ShareCartCollector(private val fragment: CartFragment) {

    suspend operator fun invoke(it: Resource<*>) {
        val text = it.data as String?
        if (text != null) {
            fragment.requireActivity().shareText(
                text, fragment.getString(R.string.share_items)
            )
        }

        val error = it.error
        if (error != null) {
            error.showErrorDialog(fragment.requireContext())
        }
    }
}
