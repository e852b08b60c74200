// Stand-in for the measurement library's context holder.
package B

class ContextHolder(@JvmField val context: android.content.Context)
