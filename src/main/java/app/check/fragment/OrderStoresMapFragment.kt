/*
 * Shows the stores for an order on a map, with a bottom sheet holding the tapped store's card and
 * its items. When a pin is bound, its Check goes into both list adapters and the sheet's peek
 * height is re-measured. loadPins connects the adapters' click streams and the view model's flows
 * to small handler objects, all inside the caller's scope. Map movement, debounced, recomputes
 * which store in view gets the local lowest-price highlight, and selectedMarkerId records it so it
 * can be cleared next time. Bitmap pools are released when the view is destroyed.
 */
package app.check.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.checkout.ui.ItemsAdapter
import app.checkout.ui.CheckWarningsAdapter
import app.checkout.ui.StoresForOrderViewModel
import app.common.asEventFlow
import app.common.dpToPx
import app.common.minByAllOrNull
import app.delegate.viewBinding
import app.di2.AssistedFactoryProvider
import app.map.AddressesViewModel
import app.map.MapPin
import app.map.PinnedMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Pinnable
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreHighlight
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrderStoresMapBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.SimpleClusterObject

class OrderStoresMapFragment(val abstractFactory: AssistedFactoryProvider) :
    PinnedMapFragment(true) {

    override val layoutId: Int get() = R.layout.fragment_order_stores_map

    /**
     * Shared by every destination under the storesForOrderFragment graph; the factory gets the
     * parent fragment's arguments, which are null when there is no parent.
     */
    val viewModel: StoresForOrderViewModel by navGraphViewModels(R.id.storesForOrderFragment) {
        abstractFactory.createFactory(this, parentFragment?.arguments)
    }

    override val pinsProvider: AddressesViewModel get() = viewModel

    val viewBinding: FragmentOrderStoresMapBinding by viewBinding(FragmentOrderStoresMapBinding::bind)

    internal val pinImageFactory by lazy { PinImageFactory(requireContext()) }

    internal val clusterIconFactory by lazy { ClusterImageFactory(requireContext()) }

    private val warningsAdapter by lazy { CheckWarningsAdapter(false, true) }

    internal val storeListAdapter: StoreOrderAdapter by lazy { StoreOrderAdapter() }

    private val selectedStoreAdapter: ItemsAdapter by lazy { ItemsAdapter(null) }

    /**
     * The pin must hold a Check, or the cast throws. The store card and its item list are filled
     * before the sheet is re-measured, which suspends at least 250 ms.
     */
    override suspend fun bindPinCard(pin: Pinnable) {
        val shop = pin as Check
        storeListAdapter.setItem(shop)
        selectedStoreAdapter.also {
            it.check = shop
            it.submitItems(shop.items, null)
        }
        adjustPeekHeight()
    }

    override val pinSheetState = BottomSheetBehavior.STATE_COLLAPSED

    override val sheetView: View get() = viewBinding.bottomSheet

    override fun getClusterIcon(cluster: SimpleClusterObject): Image = clusterIconFactory.createClusterImage(cluster)

    override fun getPinIcon(pin: MapPin): Image = pinImageFactory.createPinImage(pin)

    override val orientationButton: AppCompatImageView get() = viewBinding.mapOrientation

    override val mapView: MapView get() = viewBinding.map

    override val zoomOutButton: AppCompatImageView get() = viewBinding.minus

    override val zoomInButton: AppCompatImageView get() = viewBinding.plus

    override val userLocationButton: AppCompatImageView get() = viewBinding.userLocation

    override val primaryName: String? get() = null

    /**
     * Every collector lives in the given scope and stops when it is cancelled; calling this again
     * in a live scope adds duplicate collectors.
     */
    override suspend fun loadPins(scope: CoroutineScope) {
        warningsAdapter.buttonClicks.asEventFlow()
            .onEach { DeeplinkOpener(this).emit(it) }
            .launchIn(scope)

        // Orders not yet loaded are asked for; the loaded check comes back on refreshCheckEvents.
        storeListAdapter.hasOrdersClicks.asEventFlow()
            .onEach { if (it!!.orders == null) viewModel.orderEvents.tryEmit(it) else CheckRefresher(this).emit(it) }
            .launchIn(scope)

        // Each refreshed resource goes to a new ResourceCollector, called as a function.
        viewModel.refreshCheckEvents
            .onEach { ResourceCollector(this)(it) }
            .launchIn(scope)

        storeListAdapter.selectClicks.asEventFlow()
            .onEach { CheckHandler(this).emit(it) }
            .launchIn(scope)

        storeListAdapter.scheduleClicks.asEventFlow()
            .onEach { CheckRefresher(this).emit(it!!) }
            .launchIn(scope)

        storeListAdapter.countClicks.asEventFlow()
            .onEach { StateToggle(this).emit(it) }
            .launchIn(scope)

        storeListAdapter.accessibilityClicks.asEventFlow()
            .onEach { CheckDialogShower(this).emit(it) }
            .launchIn(scope)

        // Both count clicks and this flow lead to the same StateToggle handling.
        eventFlowReadOnly
            .onEach { StateToggle(this).emit(it) }
            .launchIn(scope)

        // Bursts of pin events within 250 ms collapse into one recomputation, and events with no
        // visible rect are dropped.
        pinEvents.debounce(250).map { visibleRect }.filterNotNull()
            .onEach { updateSelectedMarker(it) }
            .launchIn(scope)

        // Both flows set the same progress bar, so whichever emits last decides its visibility.
        viewModel.storesFlow.onEach { updateProgress(it) }.launchIn(scope)
        viewModel.loadingFlow.onEach { viewBinding.progress.isVisible = it }.launchIn(scope)
    }

    suspend fun updateProgress(resource: Resource<List<Check>>) {
        val shops = resource.data
        updateCameraForPins(shops)
        viewBinding.progress.isVisible = resource.isLoading
    }

    /**
     * Up to 5 values can wait for slow collectors before emit suspends or tryEmit fails.
     */
    private val eventFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    private val eventFlowReadOnly = eventFlow.asSharedFlow().asEventFlow()

    /**
     * Id of the marker now showing the lowest-price highlight, or null when none does.
     */
    private var selectedMarkerId: Long? = null

    suspend fun updateSelectedMarker(selectedRect: GeoRect) {
        val pinMarkers = pinMarkers

        // The old highlight is removed first. A locked pin keeps its look, but the id is still
        // cleared.
        selectedMarkerId?.let { id ->
            pinMarkers[id]?.let { marker ->
                (marker.userData as? MapPin)?.also { pin ->
                    if (pin.isLocked) return@also
                    pin.item = (pin.item as Check).copy().also { it.highlight = null }
                    marker.updatePinIcon()
                }
            }
            selectedMarkerId = null
        }

        // Only stores with all items available and a point inside the rect count, and there must
        // be more than one. A null amountTotal falls back to amount: A at 500 and B with amount
        // 450 picks B.
        selectedMarkerId = viewModel.storesFlow.value.data
            ?.filter { it.isAllItemsAvailable && it.point != null && selectedRect.contains(it.point!!) }
            ?.takeIf { it.size > 1 }
            // Определяем магазин с минимальной ценой; если таких несколько, не выбираем ни один
            ?.minByAllOrNull { it.amountTotal ?: it.amount }?.id

        selectedMarkerId?.let { id ->
            pinMarkers[id]?.let { marker ->
                val pin = marker.userData as? MapPin
                (pin?.item as Check?)?.copy()?.also { it.highlight = StoreHighlight.LOWEST_PRICE_LOCAL }?.let { pin?.item = it }
                marker.updatePinIcon()
                // Перерисовываем список магазинов, если в самом списке есть перекрашиваемый магазин
                if ((storeListAdapter.item as Check?)?.id == (pin?.item as Check?)?.id) {
                    // The card is swapped for the highlighted copy and redrawn through a payload,
                    // then the sheet height is measured again.
                    storeListAdapter.setItem(pin?.item as Check?)
                    storeListAdapter.notifyPayload(Unit)
                    adjustPeekHeight()
                }
            }
        }
    }

    /**
     * Waits for layout, then measures the first visible row. Peek is set only when that row is
     * shorter than the sheet content minus 116 dp. For example, with 800 px content and 116 dp =
     * 348 px, a 400 px card sets the peek and a 500 px card leaves it unchanged.
     */
    suspend fun adjustPeekHeight() {
        delay(250)
        viewBinding.storesList.findViewHolderForLayoutPosition(0)?.itemView?.height?.also { height ->
            if (height < viewBinding.sheetContent.height - 116.dpToPx) {
                bottomSheet.setPeekHeight(height, true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These properties are lazy, so if they were never used, this line creates them just to
        // clear them.
        pinImageFactory.also {
            it.mapBitmapPool.clearMemory()
            it.bitmapCache.evictAll()
        }
        clusterIconFactory.bitmapPool.clearMemory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            warningsList.adapter = ConcatAdapter(warningsAdapter)
            // With no item animator, payload updates redraw the card without a change animation.
            storesList.itemAnimator = null
            // The store card comes before the item rows, so layout position 0 is the card that
            // adjustPeekHeight measures.
            storesList.adapter = ConcatAdapter(storeListAdapter, selectedStoreAdapter)
        }
        bottomSheet.addBottomSheetCallback(
            SheetStateCallback(this)
        )
    }

}
