/*
 * Navigation arguments for the advice screen, read from a Bundle: a required current id, an
 * optional favourites-only flag and an optional source label.
 */
package garvifen

import android.os.Bundle
import androidx.navigation.NavArgs
import app.nav.CommonUtils

data class GarviFenActivityArgs(
    val currentId: Long,
    val favsOnly: Boolean,
    val source: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GarviFenActivityArgs {
            // Only current_id is required, and it has no default, so if it is absent construction
            // stops with IllegalArgumentException.
            if (!CommonUtils.containsKeyWithLoader(bundle, "bundle", GarviFenActivityArgs::class.java, "current_id")) {
                throw IllegalArgumentException("Required argument \"current_id\" is missing and does not have an android:defaultValue")
            }
            val currentId = bundle.getLong("current_id")
            val favsOnly = if (bundle.containsKey("favsOnly")) bundle.getBoolean("favsOnly") else false
            val source: String
            // source falls back to a fixed label only when the key is absent. A key that is
            // present but holds null throws instead.
            if (bundle.containsKey("source")) {
                source = bundle.getString("source")
                    ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                source = "Диплинк"
            }
            return GarviFenActivityArgs(currentId, favsOnly, source)
        }
    }
}
