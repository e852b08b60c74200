// A task's completion hook under its R8 name: a holds what q() completes.
package n1

class i_2(@JvmField val a: Completion) {
    fun interface Completion {
        fun q()
    }
}
