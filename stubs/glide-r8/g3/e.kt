// Stand-in for Glide's local Uri fetcher factory under its R8 name (merged permissions.ServiceAdapter).
package g3

import android.net.Uri

interface e {
    fun a(uri: Uri): com.bumptech.glide.load.data.e
}
