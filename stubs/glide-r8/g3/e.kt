// Stand-in for Glide's local Uri fetcher factory under its R8 name (merged permissions.ServiceAdapter).
package g3

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

interface e {
    fun a(uri: Uri): DataFetcher<*>
}
