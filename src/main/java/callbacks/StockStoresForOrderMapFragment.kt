/*
 * Shows the stores for an order on a map with a bottom sheet. Pins and their loading state come
 * from a StockStoresViewModel shared across the stockStoresForOrderFragment navigation graph.
 * Selecting a pin binds its Check into a list that holds a store card followed by the check's
 * items. loadPins routes the adapters' click flows to the view model, to the sheet or to
 * navigation. The sheet's peek height is fitted to the store card after each bind or schedule
 * toggle.
 */
package callbacks

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter

import app.checkout.ui.ItemsAdapter
import app.checkout.ui.CheckWarningsAdapter
import app.checkout.ui.showStorePopup
import app.common.asEventFlow
import app.common.dp
import app.errors.navigateWithDefaultSource
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Pinnable
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentStockOrderStoresMapBinding
import app.di2.AssistedFactoryProvider
import app.map.MapPin
import app.map.PinnedMapFragment
import app.check.fragment.ClusterImageFactory
import app.check.fragment.PinImageFactory
import app.flow5.StockStoresViewModel
import app.delegate.viewBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.SimpleClusterObject

class StockStoresForOrderMapFragment(
    val abstractFactory: AssistedFactoryProvider
) : PinnedMapFragment(true) {

    /**
     * Scoped to the stockStoresForOrderFragment graph, so the instance lives as long as that
     * graph's back stack entry. The factory gets the parent fragment's arguments, or null when
     * there is no parent.
     */
    override val pinsProvider: StockStoresViewModel by
        navGraphViewModels(R.id.stockStoresForOrderFragment) {
            abstractFactory.createFactory(this, parentFragment?.arguments)
        }

    private val viewBinding: FragmentStockOrderStoresMapBinding by viewBinding(FragmentStockOrderStoresMapBinding::bind)

    val summaryAdapter by lazy { ItemsAdapter(null) }

    /**
     * Held as Lazy objects and read through .value. Creating them calls requireContext, so their
     * first use must come while the fragment is attached.
     */
    private val pinImageProvider = lazy { PinImageFactory(requireContext()) }
    private val clusterImageProvider = lazy { ClusterImageFactory(requireContext()) }

    private val storeListAdapter = lazy { CheckWarningsAdapter(false, true) }
    val storeSectionAdapter by lazy { StoreSectionAdapter() }

    override val layoutId: Int
        get() = R.layout.fragment_stock_order_stores_map

    override val primaryName: String?
        get() = null

    override val orientationButton: AppCompatImageView
        get() = viewBinding.mapOrientation

    override val zoomOutButton: AppCompatImageView
        get() = viewBinding.minus

    override val zoomInButton: AppCompatImageView
        get() = viewBinding.plus

    override val userLocationButton: AppCompatImageView
        get() = viewBinding.userLocation

    override val mapView: MapView
        get() = viewBinding.map

    override val sheetView: View
        get() = viewBinding.bottomSheet

    override val pinSheetState: Int = BottomSheetBehavior.STATE_COLLAPSED

    override fun onDestroyView() {
        super.onDestroyView()
        // Reading .value here creates a factory that was never used, just before its caches are
        // cleared.
        pinImageProvider.value.mapBitmapPool.clearMemory()
        pinImageProvider.value.bitmapCache.evictAll()
        clusterImageProvider.value.bitmapPool.clearMemory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.storeListView.adapter = storeListAdapter.value
        // The store section comes first, so layout position 0 is the store card that
        // adjustPeekHeight measures.
        viewBinding.storesRecyclerView.adapter = ConcatAdapter(storeSectionAdapter, summaryAdapter)
    }

    override suspend fun bindPinCard(pinnable: Pinnable) {
        // Every pin must be a Check, and any other Pinnable throws ClassCastException. The section
        // and the summary are filled before the peek height is fitted to the new card.
        val check = pinnable as Check
        storeSectionAdapter.setItem(check)
        summaryAdapter.check = check
        summaryAdapter.submitItems(check.items, null)
        adjustPeekHeight()
    }

    override fun getClusterIcon(cluster: SimpleClusterObject): Image =
        clusterImageProvider.value.createClusterImage(cluster)

    override fun getPinIcon(pin: MapPin): Image = pinImageProvider.value.createPinImage(pin)

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun loadPins(scope: CoroutineScope) {
        // Every collector below is launched in the given scope and stops when that scope is
        // cancelled.
        storeListAdapter.value.buttonClicks.asEventFlow().onEach {
            // A warning's button resets the filters or opens its link, as in the list.
            if (it.link == "ma://resetfilters") pinsProvider.resetFilters()
            else it.link?.navigateWithDefaultSource(findNavController(), R.id.checkout)
        }.launchIn(scope)
        storeSectionAdapter.selectClicks.asEventFlow().onEach {
            pinsProvider.navigation.tryEmit(it)
        }.launchIn(scope)
        storeSectionAdapter.scheduleChanges.asEventFlow().onEach {
            // Expanding or collapsing the schedule changes the card's height, so the peek height
            // is fitted again.
            adjustPeekHeight()
        }.launchIn(scope)
        storeSectionAdapter.countClicks.asEventFlow().onEach {
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }.launchIn(scope)
        storeSectionAdapter.accessibilityClicks.asEventFlow().onEach { (check, anchor) ->
            requireContext().showStorePopup(check.store, anchor)
        }.launchIn(scope)
        pinsProvider.storesWithDistance.onEach {
            updateProgress(it)
        }.launchIn(scope)
        pinsProvider.storesResult.onEach {
            storeListAdapter.value.submitItems(it, null)
        }.launchIn(scope)

        // Выбираем на карте пин, запрошенный view model, как только он появится в загруженных данных
        pinsProvider.messages.onEach {
            selectPin(it as Check)
        }.launchIn(scope)
    }

    /**
     * The camera is fitted to whatever pins resource.data holds, and the progress bar shows only
     * while the resource is loading.
     */
    private suspend fun updateProgress(resource: Resource<List<Check>>) {
        updateCameraForPins(resource.data)
        viewBinding.progress.isVisible = resource.isLoading
    }

    suspend fun adjustPeekHeight() {
        // Waits 250 ms, then reads the height of the row at layout position 0. If no holder is at
        // that position, the peek height stays as it was.
        delay(250)
        val viewPagerItem =
            viewBinding.storesRecyclerView.findViewHolderForLayoutPosition(0)
        val height = viewPagerItem?.itemView?.height
        // The card becomes the peek height, animated, only when it is shorter than the sheet
        // container's height minus 116.dp. For example, if that limit is 500 px, a 400 px card is
        // applied and a 600 px card is not.
        if (height != null && height < viewBinding.sheetContainer.height - 116.dp) {
            bottomSheet.setPeekHeight(height, true)
        }
    }
}
