/*
 * Shows the tab named by the message. A null message throws NullPointerException.
 */
package app.checkout.ui

import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment

class StatusMessageCollector(
    private val fragment: StoresForOrderFragment
) {
    fun invoke(message: String?) {
        fragment.showTab(message!!)
    }
}
