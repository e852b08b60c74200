/*
 * Navigation arguments for the search screen, an optional query and a voice flag, read back from a
 * Bundle.
 */
package app.itemssearch

import android.os.Bundle
import androidx.navigation.NavArgs

data class ItemsSearchFragmentArgs(
    val query: String?,
    val voice: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemsSearchFragmentArgs {
            // Missing keys fall back: query to null, voice to false.
            return ItemsSearchFragmentArgs(
                if (bundle.containsKey("query")) bundle.getString("query") else null, if (bundle.containsKey("voice")) bundle.getBoolean(
                    "voice"
                ) else false
            )
        }
    }

}
