/*
 * Handles a button in ShareAppDialog chosen by actionId. Action 0 shares the dialog's shareText
 * argument under the share-with-friends label, and any other id pops the navigation back stack.
 */
package app.ui.order_rate

import android.view.View
import androidx.navigation.fragment.findNavController
import app.errors.shareText
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.order_rate.ShareAppDialog

class ShareAppDialogClickListener(
    private val dialog: ShareAppDialog,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                dialog.requireContext().shareText(
                    dialog.navArgs.shareText,
                    dialog.getString(R.string.label_share_with_friends)
                )
            }
            else -> {
                dialog.findNavController().popBackStack()
            }
        }
    }
}
