/*
 * Closes the dialog's screen by popping the navigation back stack on each close click.
 */
package app.photos

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.stores_control.photos_load.LoadStorePhotosDialog

public class PopBackStackAction(public val handler: LoadStorePhotosDialog) {
    public operator fun invoke(click: Unit) {
        handler.findNavController().popBackStack()
    }
}
