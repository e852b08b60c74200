/*
 * Maps a fixed integer index to a newly built object, mostly RecyclerView adapters, sections and
 * delegates, some set up before they are returned. Each invoke call builds a fresh instance for
 * the index given at construction. Indices 0 to 28 each have their own branch, and any other
 * value, negative ones included, falls through to ContentAdapter. Not every result is an adapter:
 * index 6 yields Unit and index 13 yields a RecycledViewPool, so callers must cast the Any result
 * to what they expect for that index.
 */
package app.main

import androidx.recyclerview.widget.RecyclerView
import app.address.AddressesSection
import app.address.DestinationsSection
import app.cart.FavoriteSearchAdapter
import app.checkout.SelectionSyncAction
import app.checkout.ui.FiltersAdapter
import app.common.dpToPx
import app.entrance.PhotosSection
import app.goods.detail.GoodsDetailAdapter
import app.goods.ui.GoodsAdapter
import app.goods.ui.GoodsInfoAdapter
import app.home.AcquaintancesSection
import app.home.AdvicesSection
import app.home.AppUpdateDelegate
import app.home.AuthDelegate
import app.home.BannersSectionAdapter
import app.home.ButtonsSectionAdapter
import app.home.EconomySection
import app.home.MelveRixDelegate
import app.home.PushSettingsDelegate
import app.inject.factories.ContentAdapter
import app.inject.factories.HeadSectionAdapter
import app.items.PayloadType
import app.navigation2.FeaturesAdapter
import app.orderid.OrderAdapter
import app.signin2.AuthAdapter
import app.signin2.ProgressItemAdapter
import app.obvivia.SortingsSection
import cart.items.WarningsAdapter
import featuredetails.FeatureSectionAdapter
import mellebex.SortingsAdapter

/**
 * Implements a zero-argument function type, so an instance can be handed anywhere a supplier of
 * Any is expected.
 */
class ProvidersFactory(private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> AuthListAdapter()
        1 -> PhotosSection()
        2 -> FeatureSectionAdapter()
        3 -> DestinationsSection().apply {
            val items = listOf(null, null)
            val selected = listOf(null)
            // Uncheck every current item before the initial items are submitted
            val size = differ.currentList.size
            // When differ.currentList is empty, size is 0, the loop body never runs and the notify
            // call covers zero items.
            for (i in 0 until size) {
                checkedStates.put(i, false)
            }
            notifyItemsChanged(0, size, PayloadType.CHECK)
            // The two null items and one null selection go into SelectionSyncAction together with
            // this section and the value 2.
            submitItems(items, SelectionSyncAction(items, selected, this, 2))
        }
        4 -> AddressesSection()
        5 -> FeaturesAdapter()
        6 -> Unit
        7 -> ProgressItemAdapter().apply { setItem(Unit) }
        8 -> AuthAdapter()
        9 -> GoodsInfoAdapter().apply { setItem(Unit) }
        10 -> GoodsAdapter(false)
        11 -> SortingsSection()
        12 -> FavoriteSearchAdapter(null)
        13 -> RecyclerView.RecycledViewPool()
        14 -> GoodsDetailAdapter()
        15 -> FiltersAdapter()
        16 -> SortingsAdapter()
        17 -> BannersSectionAdapter(topMargin = dpToPx(24))
        18 -> PushSettingsDelegate()
        19 -> EconomySection(true)
        20 -> AdvicesSection()
        21 -> OrderAdapter(2)
        22 -> ButtonsSectionAdapter()
        23 -> AcquaintancesSection()
        24 -> AppUpdateDelegate()
        25 -> AuthDelegate()
        // The three spacing values are converted from dp to pixels before construction, and
        // setFlags runs before setItem(Unit).
        26 -> MelveRixDelegate(dpToPx(8), dpToPx(24), dpToPx(16)).apply {
            setFlags(false, false)
            setItem(Unit)
        }
        27 -> WarningsAdapter()
        28 -> HeadSectionAdapter()
        else -> ContentAdapter()
    }
}
