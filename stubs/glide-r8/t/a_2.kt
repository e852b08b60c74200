// Stand-in for a Glide model loader under its R8 name, built by the merged permissions.ServiceAdapter.
package t

class a_2(@JvmField val source: Any) : s.r_2
