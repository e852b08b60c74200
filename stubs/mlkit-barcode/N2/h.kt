/*
 * Stand-in for ML Kit barcode scanning's internals that the app builds its scanner from: ML Kit's
 * context, which hands out the barcode component by its class.
 */
package N2

class h private constructor() {

    private val components = mapOf<Class<*>, Any>(T2.b::class.java to T2.b())

    /** The component registered for [type]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> a(type: Class<T>): T = components[type] as? T ?: throw IllegalArgumentException("No component $type")

    companion object {
        private val instance by lazy { h() }

        @JvmStatic
        fun c(): h = instance
    }
}
