/*
 * Hands each received list to the dialog's lazily created adapter through submitItems, passing
 * null as the second argument.
 */
package app.photos

import com.quarovex.saas.ma.ui.stores_control.photos_load.LoadStorePhotosDialog

class PhotoListCollector(private val dialog: LoadStorePhotosDialog) {
    suspend operator fun invoke(it: List<Any?>) {
        @Suppress("UNCHECKED_CAST")
        dialog.adapterLazy.value.submitItems(it as List<Any>?, null)
    }
}
