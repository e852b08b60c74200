// Stand-in for Glide's array pool under its R8 name: d() gives an array of at least the size, h() takes
// it back.
package p

interface g {
    fun d(type: Class<*>, size: Int): Any

    fun h(array: Any)
}
