/*
 * Puts an order's display number on the clipboard, labelled with a string resource, and then shows
 * a short confirmation toast.
 */
package app.orderdetails

import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import android.widget.Toast
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment
import java.util.regex.Pattern

class OrderNumberCopier(private val orderDetailFragment: OrderDetailFragment) {
    fun invoke(order: Order) {
        val clipboard = ContextCompat.getSystemService(orderDetailFragment.requireContext(), ClipboardManager::class.java)
        if (clipboard != null) {
            clipboard.setPrimaryClip(
                ClipData.newPlainText(
                    orderDetailFragment.getString(R.string.label_order_display_number),
                    // The display number is copied without any whitespace
                    order.displayNumber?.let {
                        // The pattern matches one whitespace character, and replaceAll removes
                        // every match.
                        val pattern = Pattern.compile("\\s")
                        val matcher = pattern.matcher(it)
                        matcher.replaceAll("")
                    }
                )
            )
        }
        Toast.makeText(orderDetailFragment.requireContext(), R.string.label_order_display_number_copied, Toast.LENGTH_SHORT).show()
    }
}
