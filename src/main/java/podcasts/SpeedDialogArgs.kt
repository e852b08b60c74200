/*
 * Reads the speed dialog's one required argument, the playback speed as a Float, from a navigation
 * Bundle.
 */
package podcasts

import android.os.Bundle
import androidx.navigation.NavArgs

data class SpeedDialogArgs(
    val speed: Float,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpeedDialogArgs {
            bundle.classLoader = SpeedDialogArgs::class.java.classLoader
            // Without this check, a missing key would read as speed 0.
            if (!bundle.containsKey("speed")) {
                throw IllegalArgumentException("Required argument \"speed\" is missing and does not have an android:defaultValue")
            }
            return SpeedDialogArgs(bundle.getFloat("speed"))
        }
    }
}
