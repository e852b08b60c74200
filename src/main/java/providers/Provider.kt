package providers

/** Gives a value on each get(). */
interface Provider {
    fun get(): Any?
}
