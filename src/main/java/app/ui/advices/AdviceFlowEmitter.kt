package app.ui.advices

import androidx.lifecycle.viewModelScope
import com.quarovex.data.valueobject.Advice
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Сохраняет признак избранного для [advice] и посылает в [flow] пару
 * из хеш-кода вью модели и совета.
 */
internal fun AdvicesViewModel.emitFavoriteChange(
    advice: Advice,
    flow: MutableSharedFlow<Pair<Int, Advice>>
) {
    viewModelScope.launch {
        advicesRepository.setFavorite(advice.id, advice.isFavorite)
        // Emitted only after setFavorite returns; the hash lets the sending screen ignore its own
        // change.
        flow.tryEmit(Pair(this@emitFavoriteChange.hashCode(), advice))
    }
}
