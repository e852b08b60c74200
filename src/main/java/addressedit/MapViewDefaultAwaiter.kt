/*
 * Zooms the fragment's map view in from a suspending context.
 */
package addressedit

import app.common.zoomIn
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment

private suspend fun AddEditAddressFragment.MapViewDefaultAwaiter() {
    binding.mapView.zoomIn()
}
