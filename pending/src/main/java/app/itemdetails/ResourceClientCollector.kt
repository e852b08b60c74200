/*
 * Watches a flow of client resources and, for each resource that carries data, copies that
 * client's name into the fragment's shared view model state. A resource with null data leaves the
 * state unchanged.
 */
package app.itemdetails

import com.quarovex.data.valueobject.Client
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import kotlinx.coroutines.flow.FlowCollector

class ResourceClientCollector(
  private val fragment: ItemDetailsFragment,
) : FlowCollector<Resource<Client>> {
  override suspend fun emit(value: Resource<Client>) {
    val client = value.data
    if (client != null) {
      fragment.sharedViewModel.setState(fragment.sharedViewModel.state.copy(clientName = client.name))
    }
  }
}
