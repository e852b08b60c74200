/*
 * Zooms the fragment's map view out from a suspending context.
 */
package addressedit

import app.common.zoomOut
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment

private suspend fun AddEditAddressFragment.MapViewAltAwaiter() {
    binding.mapView.zoomOut()
}
