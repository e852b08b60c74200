/*
 * Coroutine body that saves a special's favourite flag through the repository, then emits the view
 * model's hash code paired with the special, so listeners can recognise events from their own view
 * model.
 */
package app.specials

import com.quarovex.data.valueobject.Special
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class FavoriteEventLambda(
    private val viewModel: SpecialsViewModel,
    private val special: Special,
    private val flow: MutableSharedFlow<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.specialsRepository.setFavorite(special.id, special.isFavorite)
        val hashCode = viewModel.hashCode()
        flow.tryEmit(Pair(hashCode, special))
    }
}
