/*
 * Wires up chat buttons. The navigation variant sets a click handler and also registers a listener
 * that shows or hides the button as destinations change, while the plain variant only sets a click
 * handler.
 */
package app.chat

import android.view.View
import androidx.navigation.NavController
import app.ui.order_rate.ClickHandler
import java.lang.ref.WeakReference
import voicesearch.HostActivity
import voicesearch.InjectingActivity

object ChatButtonBindings {
    @JvmStatic
    fun bindNavigationButton(host: HostActivity, button: View, controller: NavController) {
        button.setOnClickListener(AddressSyncContinuation(host, controller, 0))

        // The weak reference lets the listener unregister itself once the button is gone.
        val weakRef = WeakReference(button)
        // The listener holds the button only through weak references, so registering it on the
        // controller does not keep the button alive.
        val listener = DestinationVisibilityListener(weakRef, button)
        controller.addOnDestinationChangedListener(listener)
    }

    @JvmStatic
    fun bindButton(activity: InjectingActivity, button: View) {
        button.setOnClickListener(ClickHandler(activity, 1))
    }
}
