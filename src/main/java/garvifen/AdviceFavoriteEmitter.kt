/*
 * Saves the advice's favorite flag through the repository, then tries to emit the view model's
 * hash code paired with the advice.
 */
package garvifen

import com.quarovex.data.valueobject.Advice
import kotlinx.coroutines.flow.MutableSharedFlow

class AdviceFavoriteEmitter(
    val repository: GarviFenViewModel,
    val advice: Advice,
    val flow: MutableSharedFlow<Any>
) {
    suspend fun emit() {
        repository.advicesRepository.setFavorite(advice.id, advice.isFavorite)
        flow.tryEmit(repository.hashCode() to advice)
    }
}
