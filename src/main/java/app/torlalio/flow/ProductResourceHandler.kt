/*
 * Maps each Resource<Product> status to UI: loading emits Unit on eventFlow9 and shows progress,
 * success hides progress and returns the product to the calling activity, error hides progress and
 * shows a dialog.
 */
package app.torlalio.flow

import android.app.Activity
import android.content.Intent
import com.quarovex.data.valueobject.Product
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment
import app.errors.showErrorDialog

class ProductResourceHandler(private val fragment: TorlaLioFragment) {
    suspend operator fun invoke(resource: Resource<Product>) {
        when (resource.status) {
            Resource.Status.LOADING -> {
                fragment.eventFlow9.tryEmit(Unit)
                fragment.showProgress(true)
            }
            Resource.Status.SUCCESS -> {
                fragment.showProgress(false)
                // Success with null data only hides progress, and the activity stays open.
                val product = resource.data ?: return
                fragment.onProductFound()
                val intent = Intent().apply {
                    putExtra("result_key_product", product)
                }
                // setResult runs before finish so the caller gets RESULT_OK with the product under
                // result_key_product.
                fragment.requireActivity().setResult(Activity.RESULT_OK, intent)
                fragment.requireActivity().finish()
            }
            Resource.Status.ERROR -> {
                fragment.showProgress(false)
                resource.error?.let { it.showErrorDialog(fragment.requireContext(), ScanSignalHandler(fragment, 0)) }
            }
        }
    }
}
