/*
 * Saves a special's favorite flag through the specials repository on the IO dispatcher in the view
 * model's scope, then emits the special paired with the view model's hash to the cart view model's
 * events. The call returns at once; the launched work outlives it but is tied to the view model's
 * scope.
 */
package app.itemdetails

import androidx.lifecycle.viewModelScope

import com.quarovex.data.valueobject.Special
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchSpecialLambda(
    private val fragment: ItemDetailsFragment,
) : suspend (Special) -> Unit {

    override suspend fun invoke(special: Special) {
        val viewModel = fragment.viewModel
        val eventsCollector = fragment.cartViewModel.events
        viewModel.viewModelScope.launch(context = viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
            viewModel.specialsRepository.setFavorite(special.id, special.isFavorite)
            // Tagged with the view model's hash so the receiver can tell where the event came from
            eventsCollector.tryEmit(viewModel.hashCode() to special)
        }
    }
}
