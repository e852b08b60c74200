/*
 * Applies one special's favourite flag to the fragment's list, skipping events that carry the hash
 * code of the fragment's own view model.
 */
package app.specials

import com.quarovex.data.valueobject.Special
import com.quarovex.saas.ma.ui.specials.SpecialsFragment
import kotlinx.coroutines.CoroutineScope

class RefreshSpecialLambda(
    private val hashCode: Int,
    private val fragment: SpecialsFragment,
    private val special: Special,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (hashCode != fragment.viewModel.hashCode()) {
            fragment.pagingAdapter.updateFavorite(special)
        }
    }
}
