/*
 * For a resource holding a Check, rebinds the check adapter with a Unit payload and updates the
 * peek height; null data does nothing.
 */
package app.checkdetail

import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Resource

class ResourceCheckAction(private val owner: UniqueOrderStoresMapFragment) {
  suspend operator fun invoke(resource: Resource<*>) {
    (resource.data as Check?)?.run {
      owner.checkAdapter.notifyPayload(Unit)
      owner.updatePeekHeight()
    }
  }
}
