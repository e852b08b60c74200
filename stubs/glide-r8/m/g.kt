// Stand-in for a Glide internal under its R8 name (the merged app.analytics3.AnalyticsEvents implements it):
// updates a disk cache key's digest with an option's value.
package m

import java.security.MessageDigest

interface g {
    fun a(bs: ByteArray, o: Any?, digest: MessageDigest)
}
