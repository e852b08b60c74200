package app.address

import android.os.Bundle
import androidx.navigation.NavArgs

/** The route screen's arguments: it takes none (the name is the one the screen reads them by). */
class NotificationsViewModel : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationsViewModel = NotificationsViewModel()
    }
}
