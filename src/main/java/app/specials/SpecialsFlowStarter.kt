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
    private val fragment2: SpecialsFragment
) {
    suspend fun start() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
            fragment2.binding.tabs.tabSelectionFlow().map { it.position }
                .onEach { index -> fragment2.viewModel.favoriteState.value = if (index == 1) true else null }.drop(
                    1)
                .onEach { AnalyticsReporter.reportEvent(AnalyticsEvent.create(fragment2)) }
                .launchIn(this)

            // The navigation source is a fixed string, so every detail opened from this list
            // reports the same source.
            fragment2.pagingAdapter.itemClicks.onEach { special ->
                fragment2.findNavController().navigate(DirectionsFactory.actionToSpecialDetail (
                    specialId = special.id,
                    source = "Карточка мегасовета на экране «Мегасоветы»"
                ))
            }.launchIn(this)

            fragment2.pagingAdapter.favoriteChanges.onEach { special ->
                fragment2.viewModel.toggleFavorite(
                    special,
                    fragment2.cartViewModel.events
                )
            }.launchIn(this)

            // Paging load states decide whether the shimmer placeholder or the list is shown.
            fragment2.pagingAdapter.differ.loadStateFlow.onEach { state ->
                state.handleState(shimmersView = fragment2.binding.shimmerSpecials,
                    recyclerView = fragment2.binding.recyclerSpecials)
            }.launchIn(this)

            // All five collectors share this repeat scope, so they stop and restart together with
            // the view lifecycle.
            fragment2.viewModel.pagingData.onEach {
                fragment2.submitData(it)
            }.launchIn(this)
        }
    }
}

/** The placeholder shows while the list's first page loads, the list once it has loaded. */
fun CombinedLoadStates.handleState(shimmersView: View, recyclerView: View) {
    val loading = refresh is LoadState.Loading
    shimmersView.isVisible = loading
    recyclerView.isVisible = !loading
}
