/*
 * Connects the fragment's flows to navigation, analytics events and adapter updates while its view
 * lifecycle is at least in the given state. repeatOnLifecycle runs the block each time that state
 * is reached and cancels it when the lifecycle drops below, so every collector started with
 * launchIn(this) lives only that long and is started again on return. Filter updates rewrite the
 * adapter's filter list, filter dialog taps open a sort, address or filters screen, typed
 * emissions from the observe flows go to helper lambdas, and adapter lists are pushed back into
 * the fragment and filters adapter.
 */
package app.cart

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import android.view.View
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemFilterable
import com.quarovex.data.valueobject.ItemSticker
import com.quarovex.saas.directions.ActionToAddresses
import com.quarovex.saas.directions.ActionToItemDetails
import com.quarovex.saas.directions.ActionToSortings
import com.quarovex.saas.directions.ActionToSortingsV2
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The receiver supplies only the view lifecycle owner; every flow, adapter and navigation call
 * goes through innerFragment.
 */
internal suspend fun BaseCartFragment.startLifecycleFlow(
    state: Lifecycle.State,
    innerFragment: BaseCartFragment,
) = viewLifecycleOwner.repeatOnLifecycle(state) {
    // When filtersAdapter or its flow is null, the safe calls skip this collector entirely.
    innerFragment.filtersAdapter?.filterUpdatesFlow?.onEach { filter ->
        with(innerFragment.createAdapter()) {
            // Each element whose runtime class equals the incoming filter's class is replaced; a
            // filter with no matching class is not added. For example, [Sort, Distance] with a new
            // Distance gives [Sort, new Distance].
            filterables.value = filterState.value.map {
                // The cast holds because the classes were just compared equal.
                if (it::class == filter::class) filter as ItemFilterable else it
            }
        }
    }?.launchIn(this)

    innerFragment.filtersAdapter?.filterDialogFlow?.onEach { filter ->
        when (filter) {
            is ItemFilterable.SortFilterable -> {
                // Passes every sorting plus the one held by the first SortFilterable in the
                // current filter state, or null when there is none.
                innerFragment.findNavController()
                    .navigate(
                        ActionToSortings(
                            innerFragment.createAdapter().sortings.toTypedArray(),
                            innerFragment.createAdapter().filterState.value
                                .filterIsInstance<ItemFilterable.SortFilterable>()
                                .firstOrNull()
                                ?.sorting
                        )
                    )
                // The report happens after navigation and uses the fragment's current screen and
                // state names.
                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        eventName = "Нажатие_на_сортировку_товаров",
                        eventParams = bundleOf(
                            "Экран" to innerFragment.primaryName,
                            "Состояние" to innerFragment.secondaryName
                        )
                    )
                )
            }
            is ItemFilterable.SortFilterableV2 -> {
                // Navigation happens only when the selected item, its itemsMeta and its sortings
                // are all non-null, but the event below is reported either way.
                innerFragment.createAdapter().selectedItem.value?.itemsMeta?.sortings?.let { sortings ->
                    innerFragment.findNavController()
                        .navigate(
                            ActionToSortingsV2(
                                sortings.toTypedArray()
                            )
                        )
                }
                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        eventName = "Нажатие_на_сортировку_товаров",
                        eventParams = bundleOf(
                            "Экран" to innerFragment.primaryName,
                            "Состояние" to innerFragment.secondaryName
                        )
                    )
                )
            }
            is ItemFilterable.DistanceFilterable -> {
                // The radius comes from the selected item's itemsMeta and is null when either is
                // missing.
                innerFragment.findNavController()
                    .navigate(ActionToAddresses(filter.address, innerFragment.createAdapter().selectedItem.value?.itemsMeta?.radius, false))
                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        eventName = "Нажатие_на_фильтр_Рядом_товаров",
                        eventParams = bundleOf(
                            "Экран" to innerFragment.primaryName,
                            "Состояние" to innerFragment.secondaryName
                        )
                    )
                )
            }
            is ItemFilterable.AllFilterable -> {
                // This opens the filters screen by action id and passes no arguments.
                innerFragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_filters))
                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        eventName = "Нажатие_на_Все_фильтры_товаров",
                        eventParams = bundleOf(
                            "Экран" to innerFragment.primaryName,
                            "Состояние" to innerFragment.secondaryName
                        )
                    )
                )

            }
            else -> throw IllegalArgumentException()
        }
    }?.launchIn(this)

    // Only Item emissions are collected. Any other loading value is dropped.
    innerFragment.observeLoading().filterIsInstance<Item>().onEach { item ->
        val source = buildString {
            append("Карточка товара ")

            item.source?.let { source ->
                append("из «${source.title}» ")
            }

            innerFragment.primaryName?.let { screenName ->
                append("на экране «$screenName» ")
            }

            innerFragment.secondaryName?.let { stateName ->
                append("в состоянии «$stateName»")
            }
        }

        // The built label is passed along with the item's code, id and the item itself.
        innerFragment.findNavController().navigate(ActionToItemDetails(item.code, item.id, item, source))
    }.launchIn(this)

    // Each of these flows is narrowed to the type its lambda accepts, so values of other types are
    // ignored.
    innerFragment.observeSelection().filterIsInstance<Item>().onEach(AddCartWarningLambda(innerFragment)::invoke).launchIn(this)
    innerFragment.observeCartItems().filterIsInstance<Item>().onEach(OrderTypeActionLambda(innerFragment)::invoke).launchIn(this)
    innerFragment.observeNavigation().filterIsInstance<Item>().onEach(ItemAddedLambda(innerFragment)::invoke).launchIn(this)
    innerFragment.observeTotals().filterIsInstance<View>().onEach(ShowItemHintLambda(innerFragment)::invoke).launchIn(this)
    innerFragment.observeMessages().filterIsInstance<Pair<View, ItemSticker>>().onEach(StickerTextLambda(innerFragment)::invoke).launchIn(this)
    innerFragment.observeErrors().filterIsInstance<Item>().onEach(NavigateToItemLambda(innerFragment)::invoke).launchIn(this)
    innerFragment.createAdapter().resourceState.onEach {
    }.launchIn(this)

    // Each new cart list replaces what the fragment shows through submitItems.
    innerFragment.createAdapter().cartItems.onEach { list ->
        innerFragment.submitItems(list)
    }.launchIn(this)

    // Favorite items are shown through submitStores.
    innerFragment.createAdapter().favoriteItems.onEach { list ->
        innerFragment.submitStores(list)
    }.launchIn(this)

    // This keeps the filters adapter in step with filterState, including changes made by the
    // collector above; null is passed as the second argument.
    innerFragment.createAdapter().filterState.onEach { list ->
        innerFragment.filtersAdapter?.submitItems(list, null)
    }.launchIn(this)
}
