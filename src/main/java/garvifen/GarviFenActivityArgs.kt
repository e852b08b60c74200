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
            val bundle2 = bundle
            // current_id has no default, so its absence throws.
            if (!CommonUtils.containsKeyWithLoader(bundle2, "bundle", GarviFenActivityArgs::class.java, "current_id")) {
                throw IllegalArgumentException("Required argument \"current_id\" is missing and does not have an android:defaultValue")
            }
            val l = bundle2.getLong("current_id")
            // favsOnly defaults to false when the key is absent.
            val z = if (bundle2.containsKey("favsOnly")) bundle2.getBoolean("favsOnly") else false
            val string: String
            // A present but null source throws; only an absent key gets the default label.
            if (bundle2.containsKey("source")) {
                string = bundle2.getString("source")
                    ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                string = "Диплинк"
            }
            return GarviFenActivityArgs(l, z, string)
        }
    }
}
