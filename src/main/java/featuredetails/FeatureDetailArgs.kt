package featuredetails

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the what's-new stories: the feature they open at (current_id, as the list's
 * direction writes it).
 */
data class FeatureDetailArgs(val currentId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeatureDetailArgs {
            bundle.classLoader = FeatureDetailArgs::class.java.classLoader
            if (!bundle.containsKey("current_id")) {
                throw IllegalArgumentException("Required argument \"current_id\" is missing and does not have an android:defaultValue")
            }
            return FeatureDetailArgs(bundle.getLong("current_id"))
        }
    }
}
