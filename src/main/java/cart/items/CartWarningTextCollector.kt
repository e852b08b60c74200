/*
 * Shows or hides the cart warning banner from a resource whose data is a pair of warning text and
 * an all-required-added flag, and widens the end padding when that flag is not true.
 */
package cart.items

import android.view.View
import app.common.DimensionUtils
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.items_cart.CartFragment

class CartWarningTextCollector(private val fragment: CartFragment) {

    suspend operator fun invoke(it: Resource<*>) {
        // Loading results are ignored, so the banner keeps its last state.
        if (it.isLoading) {
            return
        }

        // Null data makes both values null, which hides the banner.
        val data = it.data as Pair<*, *>?
        val warningText = data?.first as CharSequence?
        val isAllRequiredAdded = data?.second as Boolean?

        with(fragment.viewBinding) {
            if (warningText.isNullOrEmpty()) {
                warning.visibility = View.GONE
            } else {
                warning.text = warningText
                warning.visibility = View.VISIBLE

                // A null or false flag reserves 72 dp at the end, versus 16 dp when the flag is
                // true.
                val paddingEnd = if (isAllRequiredAdded == true) {
                    DimensionUtils.dpToPx(16)
                } else {
                    DimensionUtils.dpToPx(72)
                }
                warning.setPadding(
                    DimensionUtils.dpToPx(16),
                    DimensionUtils.dpToPx(12),
                    paddingEnd,
                    DimensionUtils.dpToPx(11)
                )
            }
        }
    }
}
