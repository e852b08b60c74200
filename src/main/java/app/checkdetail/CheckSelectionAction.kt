/*
 * Clears the replay cache of navigationEvents, then selects and zooms to the check's pin.
 */
package app.checkdetail

import com.quarovex.data.valueobject.Check

class CheckSelectionAction(private val owner: UniqueOrderStoresMapFragment) {
  suspend operator fun invoke(check: Check) {
    owner.viewModel.navigationEvents.resetReplayCache()
    owner.selectPinWithZoom(check)
  }
}
