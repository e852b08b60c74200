// Stand-in for a pooled Glide builder under its R8 name (the merged permissions.ServiceAdapter keeps up to
// ten for reuse): collects the parts it is given.
package q

class b {
    @JvmField val parts = ArrayList<Any?>()
}
