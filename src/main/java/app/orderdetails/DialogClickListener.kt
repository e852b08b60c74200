package app.orderdetails

import android.content.DialogInterface
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

/** The positive button of the order details' delete dialog: deletes the order. */
class DialogClickListener(private val fragment: OrderDetailFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.deleteEvents.tryEmit(Unit)
    }
}
