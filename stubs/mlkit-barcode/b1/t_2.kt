// Stand-in for ML Kit's logger holder under its R8 name: keeps the options it is given.
package b1

object t_2 {
    @JvmStatic
    var options: o_2? = null
        private set

    @JvmStatic
    fun b(options: o_2) {
        this.options = options
    }
}
