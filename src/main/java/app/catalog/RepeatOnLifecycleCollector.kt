/*
 * While the fragment's view lifecycle is at least the given state, three flows are collected and
 * then cancelled when it drops below that state. A group click navigates to the catalog and
 * reports an analytics event. Group resources update the adapter items and the header's loading,
 * hidden or error display. Group selections toggle the matching item and scroll to it.
 */
package app.catalog

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.errors.toErrorContent
import app.groups.GroupsViewModel
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.DirectionsFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun collectOnLifecycle(
    context: GroupsFragment,
    state: Lifecycle.State,
    cf: GroupsFragment,
) {
    // repeatOnLifecycle suspends until the lifecycle is destroyed. Each time the state is reached
    // again, it relaunches all three collectors in a fresh scope.
    context.viewLifecycleOwner.repeatOnLifecycle(state) {
        cf.groupsAdapter.clickEvents
            .onEach {
                // Navigation runs before the event is built, using the clicked item's name for
                // both the route and the analytics bundle.
                cf.findNavController()
                    .navigate(DirectionsFactory.actionToCatalog(it.code, it.name))
                val bundle = bundleOf(
                    Pair("Экран", cf.primaryName),
                    Pair("Состояние", cf.secondaryName),
                    Pair("Подраздел", it.name),
                )
                AnalyticsReporter.reportEvent(AnalyticsEvent("Выбор_раздела_каталога", bundle))
            }
            .launchIn(this)
        cf.viewModel.groups
            .onEach {
                cf.headerAdapter.also { holder ->
                    cf.groupsAdapter.submitItems(it.data, null)
                    when (it.status) {
                        Resource.Status.LOADING -> holder.showLoading()
                        Resource.Status.SUCCESS -> holder.hide()
                        // An error status with a null error leaves the header unchanged.
                        Resource.Status.ERROR -> it.error?.also { error ->
                            holder.showError(error.toErrorContent(cf.requireContext()))
                        }
                    }
                }
            }
            .launchIn(this)
        cf.viewModel.groupSelection
            .onEach {
                // The position is null while the adapter has no items and -1 when no group code
                // matches. In both cases nothing is toggled.
                val position = cf.groupsAdapter.items?.indexOfFirst { item -> (item.parent.value as com.quarovex.data.valueobject.Group).code == it.code }
                if (position != null && position != -1) {
                    cf.groupsAdapter.toggleGroup(position)
                    // The offset of 0 is passed to scrollOrDefer along with the position.
                    cf.groupsAdapter.scrollOrDefer(position, 0)
                    // The selection parameters are assembled, but no event is reported.
                    bundleOf(
                        Pair("Экран", cf.primaryName),
                        Pair("Состояние", cf.secondaryName),
                        Pair("Раздел", it.name),
                        Pair("Тип операции", if (it.isExpanded) "Раскрытие" else "Сворачивание"),
                    )
                }
            }
            .launchIn(this)
    }
}
