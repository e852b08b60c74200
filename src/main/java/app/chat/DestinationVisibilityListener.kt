package app.chat

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import java.lang.ref.WeakReference

class DestinationVisibilityListener(
    private val reference: WeakReference<View>,
    private val button: View
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Once the weakly held view is gone, the listener removes itself and changes nothing.
        if (reference.get() == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }
        val isHidden = ChatHiddenDestinations.hiddenDestinationIds.contains(destination.id)
        button.visibility = if (isHidden) View.GONE else View.VISIBLE
    }
}
