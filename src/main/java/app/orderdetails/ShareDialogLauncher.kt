/*
 * Shows a confirm dialog asking whether to share the order, with a DispatchingLambda built for the
 * fragment as its action.
 */
package app.orderdetails

import android.net.Uri
import app.checkout.DispatchingLambda
import app.errors.ContextFlows
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class ShareDialogLauncher(private val fragment: OrderDetailFragment) {
    suspend operator fun invoke(deepLinkUri: Uri) {
        ContextFlows.showConfirmDialog(
            fragment,
            R.string.label_do_you_want_share_order,
            DispatchingLambda(fragment, 6)
        )
    }
}
