/*
 * Turns observed values into updates on the order-cancel screen. With kind 0 it rebuilds the
 * reason radio group from the loaded reason list. With any other kind it maps the cancel request's
 * status to the progress indicator, a confirmation dialog on success or an error dialog on
 * failure. Each radio button it creates carries its reason as the tag, which ReasonCheckedListener
 * reads back when the selection changes.
 */
package app.ordercancel

import android.widget.RadioButton
import androidx.core.widget.TextViewCompat
import app.common.positiveButton
import app.errors.showErrorDialog
import app.flow.DialogClickListener
import app.torlalio.flow.DialogDismissListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.CancelReason
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.order_cancel.OrderCancelFragment

/** Observer callbacks for the cancel reasons (kind 0) and the cancel result (otherwise). */
class CancelStateHandler(
    val fragment: OrderCancelFragment,
    val kind: Int  // 0 = order-reasons data observer, otherwise = status observer
) : (Any?) -> Unit {

    override fun invoke(resource: Any?) {
        if (kind == 0) {
            // A null resource throws at the !! below, while a resource whose data is null returns
            // before any view is touched, so the previous buttons stay.
            val res = resource as Resource<List<CancelReason>>?
            val list = res!!.getData() ?: return
            // Clearing first stops repeated emissions from appending buttons: two emissions of
            // three reasons leave three buttons, not six.
            fragment.getBinding().radioGroup.removeAllViews()
            val listIterator = list.iterator()
            while (listIterator.hasNext()) {
                val next = listIterator.next()
                val rb = RadioButton(fragment.requireContext())
                // The group reports checks by this id, and the tag keeps the whole reason for the
                // checked-change listener.
                rb.setId(next.getId())
                rb.setText(next.getName())
                rb.setTag(next)
                // Body_4 is the unchecked style that ReasonCheckedListener also restores.
                TextViewCompat.setTextAppearance(rb, R.style.TextAppearance_Body_4)
                fragment.getBinding().radioGroup.addView(rb)
            }
        } else {
            val resource = resource as Resource<Any>?
            when (resource!!.getStatus()) {
                Resource.Status.LOADING -> fragment.showProgress(true)
                Resource.Status.SUCCESS -> {
                    fragment.showProgress(false)
                    MaterialAlertDialogBuilder(
                        fragment.requireContext(),
                        R.style.ThemeOverlay_Megapteka_AlertDialog
                    )
                        .setMessage(R.string.label_order_canceled)
                        .positiveButton(R.string.button_ok, DialogClickListener(12))
                        .setOnDismissListener(DialogDismissListener(fragment, 1))
                        .create()
                        .show()
                }
                // An ERROR with no error object only hides the progress and shows nothing.
                Resource.Status.ERROR -> {
                    fragment.showProgress(false)
                    val error = resource.getError()
                    if (error != null) showErrorDialog(error, fragment.requireContext())
                }
            }
        }
    }
}
