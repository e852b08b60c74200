/*
 * Binds the search bar, banner clicks, paging load states, paged items and meta data of
 * ItemsFragment to its views and adapters. collect must run in a coroutine. repeatOnLifecycle
 * suspends it until the view lifecycle is destroyed and reruns the block each time the lifecycle
 * reaches minState. Every collector is launched in that block's scope, so all of them stop when
 * the lifecycle drops below minState and start fresh on return. The lifecycle is taken from
 * fragment, while every view and adapter comes from fragment1.
 */
package app.items2

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.common.clickFlow
import app.common.clicks
import app.common.toFlow
import app.errors.toErrorContent
import com.quarovex.saas.directions.DirectionsFactory
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items.ItemsFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ItemsLifecycleCollector(
    private val fragment: ItemsFragment,
    private val minState: Lifecycle.State,
    private val fragment1: ItemsFragment,
) {

    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
            // Each launchIn starts an independent collector, so the order of these calls does not
            // order their events.
            fragment1.binding.searchBar.searchSpeech.clicks().onEach { fragment1.startSpeechSearch() }.launchIn(this)
            fragment1.binding.searchBar.searchView.clickFlow().onEach {
                // Navigation happens before the analytics event, so a failing navigate skips the
                // report; the scan branch below follows the same order.
                fragment1.findNavController().navigate(DirectionsFactory.directionsToSearch(3, null))
                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        eventName = "Переход_в_поиск_товаров",
                        arguments = bundleOf(
                            "Экран" to "Товары в каталоге",
                            "Тип_перехода" to "Поле ввода"
                        )
                    )
                )
            }.launchIn(this)
            fragment1.binding.searchBar.scan.clickFlow().onEach {
                fragment1.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_scan))
                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        eventName = "Переход_в_поиск_товаров",
                        arguments = bundleOf(
                            "Экран" to "Товары в каталоге",
                            "Тип_перехода" to "Штрих-код"
                        )
                    )
                )
            }.launchIn(this)
            // Each banner click is handed to handleBanner with the clicked banner.
            fragment1.headerAdapter.bannerClicks.toFlow().onEach { ItemsFragment.handleBanner(fragment1, it) }.launchIn(this)
            // Only the refresh state chooses the branch; append is checked just when refresh is
            // NotLoading.
            fragment1.cartAdapter.differ.loadStateFlow.onEach { states ->
                when(val refresh = states.refresh) {
                    is LoadState.Loading -> fragment1.loadingAdapter.showLoading()
                    is LoadState.NotLoading -> {
                        // The empty view needs all three conditions: refresh done, append at its
                        // end and zero items. For example, with refresh NotLoading, append at its
                        // end and itemCount 0, showEmpty is called; the same states with itemCount
                        // 5 fall through to the append check and hide the loader.
                        if (states.append.endOfPaginationReached && fragment1.cartAdapter.differ.itemCount == 0) {
                            val info = fragment1.createAdapter()._meta.value?.toSafeMeta()?.emptyInfo
                            // Server texts win over resources: formattedMessage, then message,
                            // then the empty-search label. A null button text is passed on as is.
                            val title = info?.title ?: fragment1.getString(R.string.label_empty)
                            val text = info?.formattedMessage
                                ?: info?.message
                                ?: fragment1.getString(R.string.label_empty_search)
                            val button = info?.button?.text
                            fragment1.loadingAdapter.showEmpty(title, text, button)
                        } else {
                            when (states.append) {
                                is LoadState.Loading -> fragment1.loadingAdapter.showLoading()
                                is LoadState.NotLoading -> fragment1.loadingAdapter.hide()
                                is LoadState.Error -> fragment1.loadingAdapter.showError(
                                    (states.append as LoadState.Error).error.toErrorContent(
                                        fragment1.requireContext()
                                    )
                                )
                            }
                        }
                    }
                    is LoadState.Error -> fragment1.loadingAdapter.showError(refresh.error.toErrorContent(fragment1.requireContext()))
                }
            }.launchIn(this)
            // контент(товары): потоки пагинации
            fragment1.createAdapter().itemsFlow.onEach {
                // submitData is given the view lifecycle so paging stops with the view.
                fragment1.cartAdapter.submitData(fragment1.viewLifecycleOwner.lifecycle, it)
            }.launchIn(this)
            // мета и баннеры, плитки
            fragment1.createAdapter()._meta.onEach {
                // A null meta, or one whose toSafeMeta gives null, changes neither banners nor
                // tiles.
                it?.toSafeMeta()?.let { meta ->
                    meta.header?.banners?.let { banners ->
                        fragment1.headerAdapter.submitList(listOf(banners))
                        fragment1.headerAdapter.setBeforeShowCallback {
                            // Only the first banner is reported; with an empty list, the title and
                            // id both become the text "null".
                            AnalyticsReporter.reportEvent(
                                AnalyticsEvent(
                                    eventName = "Баннер_показан",
                                    arguments = bundleOf(
                                        "Экран" to "Каталог товаров базовый",
                                        "Заголовок_баннера" to banners.firstOrNull()?.title.toString(),
                                        "Id_баннера" to banners.firstOrNull()?.id.toString()
                                    )
                                )
                            )
                        }
                    } ?: fragment1.headerAdapter.submitList(emptyList())
                    // плитки
                    if (!meta.tiles.isNullOrEmpty()) {
                        fragment1.tilesAdapter().clear()
                        fragment1.tilesAdapter().submitList(meta.tiles)
                    }
                }
            }.launchIn(this)
        }
    }
}
