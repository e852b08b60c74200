/*
 * Shows or hides the chat button on each navigation destination change by looking up the
 * destination id in ChatHiddenDestinations.
 */
package app.chat

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import java.lang.ref.WeakReference

class DestinationVisibilityListener(
    private val reference: WeakReference<View>,
    button: View
) : NavController.OnDestinationChangedListener {

    /**
     * The button is held weakly a second time here, alongside reference, and both must still
     * resolve for the listener to act.
     */
    private val buttonReference = WeakReference(button)

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Once a weakly held view is gone, the listener removes itself and changes nothing.
        val button = buttonReference.get()
        // After the listener removes itself, no later destination change reaches it.
        if (reference.get() == null || button == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }
        val isHidden = ChatHiddenDestinations.hiddenDestinationIds.contains(destination.id)
        // GONE rather than INVISIBLE means the hidden button takes no layout space.
        button.visibility = if (isHidden) View.GONE else View.VISIBLE
    }
}
