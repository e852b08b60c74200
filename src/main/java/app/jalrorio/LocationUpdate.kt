package app.jalrorio

import android.os.Bundle
import androidx.navigation.NavArgs

/** The pharmacy checks screen's navigation arguments (the screen reads none). */
class LocationUpdate : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationUpdate = LocationUpdate()
    }
}
