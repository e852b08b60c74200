/*
 * Applies a favorite change made by another view model to the same advice if it is already loaded
 * in the fragment's list.
 */
package app.ui.advices

import androidx.lifecycle.lifecycleScope
import com.quarovex.data.valueobject.Advice
import com.quarovex.saas.ma.ui.advices.AdvicesFragment

/**
 * Обновляет признак избранного у совета в списке, если изменение
 * пришло от другой вью модели.
 */
internal fun AdvicesFragment.updateFavorite(change: Pair<Int, Advice>) {
    val (viewModelHash, advice) = change
    lifecycleScope.launchWhenResumed {
        // Changes from this fragment's own view model are ignored; the hash identifies the sender.
        if (viewModelHash != advicesViewModel().hashCode()) {
            with(advicesAdapter()) {
                val index = snapshot()
                    .indexOfFirst { it?.id == advice.id }

                // Advices not in the loaded snapshot give -1 and are skipped.
                if (index > -1) {
                    (getItemAt(index) as Advice?)?.isFavorite = advice.isFavorite
                    // The non-null payload rebinds only this row in place.
                    notifyItemRangeChanged(index, 1, Any())
                }
            }
        }
    }
}
