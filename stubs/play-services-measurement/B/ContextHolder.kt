// Stand-in for the measurement library's context holder under its R8 name.
package B

class ContextHolder(@JvmField val context: android.content.Context)
