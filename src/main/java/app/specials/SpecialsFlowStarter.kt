/*
 * Connects the specials screen to its data while the fragment's view lifecycle is at least
 * minState. Tab selection sets the favorite filter and reports analytics, and item clicks open the
 * detail screen. Favorite taps go to the view model, load states switch between the placeholder
 * and the list, and paged data is submitted to the fragment. All these flows are launched in the
 * repeat block's scope, so they are cancelled together when the state falls below minState and
 * restarted when it returns.
 */
package app.specials

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import app.data.queries.tabSelectionFlow
import com.quarovex.saas.directions.DirectionsFactory
import com.quarovex.saas.ma.ui.specials.SpecialsFragment
import android.view.View
import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SpecialsFlowStarter(
    private val fragment: SpecialsFragment,
    private val minState: Lifecycle.State,
    private val specialsFragment: SpecialsFragment
) {
    suspend fun start() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
            specialsFragment.binding.tabs.tabSelectionFlow().map { it.position }
                .onEach { index -> specialsFragment.viewModel.favoriteState.value = if (index == 1) true else null }.drop(
                    1)
                .onEach { AnalyticsReporter.reportEvent(AnalyticsEvent.create(specialsFragment)) }
                .launchIn(this)

            specialsFragment.pagingAdapter.itemClicks.onEach { special ->
                specialsFragment.findNavController().navigate(DirectionsFactory.actionToSpecialDetail (
                    specialId = special.id,
                    source = "Карточка мегасовета на экране «Мегасоветы»"
                ))
            }.launchIn(this)

            specialsFragment.pagingAdapter.favoriteChanges.onEach { special ->
                specialsFragment.viewModel.toggleFavorite(
                    special,
                    specialsFragment.cartViewModel.events
                )
            }.launchIn(this)

            specialsFragment.pagingAdapter.differ.loadStateFlow.onEach { state ->
                state.handleState(shimmersView = specialsFragment.binding.shimmerSpecials,
                    recyclerView = specialsFragment.binding.recyclerSpecials)
            }.launchIn(this)

            specialsFragment.viewModel.pagingData.onEach {
                specialsFragment.submitData(it)
            }.launchIn(this)
        }
    }
}

/** The placeholder shows while the list's first page loads, the list once it has loaded. */
fun CombinedLoadStates.handleState(shimmersView: View, recyclerView: View) {
    // Only the refresh state is checked, so loading a further page keeps the list visible.
    val loading = refresh is LoadState.Loading
    shimmersView.isVisible = loading
    recyclerView.isVisible = !loading
}
