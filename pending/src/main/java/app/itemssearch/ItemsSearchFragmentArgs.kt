package app.itemssearch

import android.os.Bundle
import androidx.navigation.NavArgs
import app.nav.CommonUtils

data class ItemsSearchFragmentArgs(
    val query: String?,
    val voice: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemsSearchFragmentArgs {
            // Missing keys fall back: query to null, voice to false. query is read only if
            // CommonUtils.hasBundleKey accepts the key.
            return ItemsSearchFragmentArgs(
                if (CommonUtils.hasBundleKey(
                        bundle,
                        "bundle",
                        ItemsSearchFragmentArgs::class.java,
                        "query"
                    )
                ) bundle.getString("query") else null, if (bundle.containsKey("voice")) bundle.getBoolean(
                    "voice"
                ) else false
            )
        }
    }

}
