/*
 * Saves the favorite flag of a detailed special through the view model's repository, then
 * publishes the special, converted to a Special, on a shared flow paired with the view model's
 * hash code.
 */
package app.inject.factories

import com.quarovex.data.valueobject.Special
import com.quarovex.data.valueobject.SpecialDetailed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class SpecialDetailEmitter(private val viewModel: SpecialsViewModel, private val detailed: SpecialDetailed, private val flow: MutableSharedFlow<Pair<Int, Special>>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.specialsRepository.setFavorite(detailed.id, detailed.isFavorite)
        // tryEmit never suspends. If the flow cannot take the value without suspending, it returns
        // false and the value is not delivered.
        flow.tryEmit(viewModel.hashCode() to detailed.toSpecial())
    }
}
