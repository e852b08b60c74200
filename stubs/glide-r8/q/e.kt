// Stand-in for a Glide internal under its R8 name (the merged app.analytics3.AnalyticsEvents creates it):
// a pooled holder of the SHA-256 digest that disk cache keys are made with.
package q

import java.security.MessageDigest

class e(@JvmField val a: MessageDigest)
