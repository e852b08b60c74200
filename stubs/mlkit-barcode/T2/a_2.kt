/*
 * Stand-in for ML Kit barcode scanning's internals that the app builds its scanner from: whether
 * the barcode model comes with the app (it does: the stand-in's detector, T2.f_2, is in the app).
 */
package T2

object a_2 {
    @JvmStatic
    fun c(): Boolean = true
}
