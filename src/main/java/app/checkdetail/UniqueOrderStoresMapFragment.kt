/*
 * Shows the stores for an order as pins on a map, with a bottom sheet for the chosen pin, by
 * filling in the views, pin and cluster images and sheet rules that PinnedMapFragment asks for.
 * The view model is shared across the uniqueStoresForOrderFragment navigation graph and also acts
 * as the pin provider. loadPins connects the adapter event flows and the view-model flows to small
 * action objects, all launched in the scope passed in, so they are cancelled together with it.
 * Choosing a pin runs bindPinCard, which fills the check adapters and then refits the sheet's peek
 * height.
 */
package app.checkdetail

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.check.fragment.ClusterImageFactory
import app.check.fragment.PinImageFactory
import app.checkout.ui.ItemsAdapter
import app.checkout.ui.CheckWarningsAdapter
import app.common.dpToPx
import app.common.toFlow
import app.delegate.viewBinding
import app.di2.AssistedFactoryProvider
import app.filter.StoresForOrderViewModel
import app.map.AddressesViewModel
import app.map.MapPin
import app.map.PinnedMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.core.ui.widget.ShopperView
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.Pinnable
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentUniqueOrderStoresMapBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.SimpleClusterObject
import app.ui.ShopperListener
import app.analytics4.TokenProvider
import kotlinx.coroutines.flow.flowOf

class UniqueOrderStoresMapFragment(
    abstractFactory: AssistedFactoryProvider
) : PinnedMapFragment(true), ShopperListener, TokenProvider {

    val factory = abstractFactory

    /**
     * The view model lives as long as the graph entry, and its factory gets the parent fragment's
     * arguments, or null when there is no parent.
     */
    val viewModel: StoresForOrderViewModel by navGraphViewModels(R.id.uniqueStoresForOrderFragment) {
        factory.createFactory(this, parentFragment?.arguments)
    }

    override val pinsProvider: AddressesViewModel get() = viewModel

    val viewBinding: FragmentUniqueOrderStoresMapBinding by viewBinding(FragmentUniqueOrderStoresMapBinding::bind)

    /**
     * This is lazy because requireContext only works once the fragment is attached, and the image
     * is first needed after that.
     */
    private val pinImageFactory by lazy { PinImageFactory(requireContext()) }

    private val clusterImageFactory by lazy { ClusterImageFactory(requireContext()) }

    /**
     * This adapter backs recyclerView2, and each of its button clicks runs ButtonClickAction and
     * then collapses the pin sheet.
     */
    val storeListAdapter by lazy {
        CheckWarningsAdapter(false, true)
    }

    /**
     * checkAdapter is placed ahead of checkStateAdapter in one ConcatAdapter, so the check's own
     * row comes before its item rows.
     */
    val checkAdapter by lazy {
        StoreSectionAdapter()
    }

    val checkStateAdapter by lazy {
        ItemsAdapter(null)
    }

    override val sheetView: View get() = viewBinding.bottomSheet

    override val primaryName: String? get() = null

    override val secondaryName: String? get() = "Карта"

    // The screen is a tab of the unique-order stores screen, which gives the analytics data.
    override suspend fun fetchData() = (parentFragment as? TokenProvider)?.fetchData()

    override fun getClusterIcon(cluster: SimpleClusterObject): Image {
        return clusterImageFactory.createClusterImage(cluster)
    }

    override val layoutId: Int get() = R.layout.fragment_unique_order_stores_map

    override fun getPinIcon(pin: MapPin): Image {
        return pinImageFactory.createPinImage(pin)
    }

    override val orientationButton: AppCompatImageView get() {
        return viewBinding.mapOrientation
    }

    override val mapView: MapView get() {
        return viewBinding.map
    }

    override val zoomOutButton: AppCompatImageView get() {
        return viewBinding.minus
    }

    override val zoomInButton: AppCompatImageView get() {
        return viewBinding.plus
    }

    override val userLocationButton: AppCompatImageView get() {
        return viewBinding.userLocation
    }

    /**
     * Pins on this screen are Checks, and the same check goes to both adapters before the peek
     * height is fitted to the newly bound first row.
     */
    override suspend fun bindPinCard(pin: Pinnable) {
        val check = pin as Check
        checkAdapter.setItem(check)
        checkStateAdapter.check = check
        checkStateAdapter.submitItems(check.items, null)
        updatePeekHeight()
    }

    /**
     * A discounted order opens the pin sheet fully expanded, and any other order type opens it
     * collapsed.
     */
    override val pinSheetState: Int get() {
        return if (viewModel.orderType == OrderType.DISCOUNTED) BottomSheetBehavior.STATE_EXPANDED
        else BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Every collector below is started in the given scope, so cancelling that scope stops all of
     * them together.
     */
    override suspend fun loadPins(scope: CoroutineScope) {
        storeListAdapter.buttonClicks.toFlow()
            .onEach {
                ButtonClickAction(this@UniqueOrderStoresMapFragment)(it)
                collapsePin()
            }
            .launchIn(scope)

        // A check whose orders are still null is sent to orderEvents, and any check that already
        // has orders is refreshed on the spot.
        checkAdapter.hasOrdersFlow.toFlow().onEach {
            // Orders not yet loaded are asked for; the loaded check comes back on viewModel.check.
            if (it.orders == null) viewModel.orderEvents.tryEmit(it) else CheckRefreshAction(this@UniqueOrderStoresMapFragment)(it)
        }.launchIn(scope)

        checkAdapter.selectFlow.toFlow().onEach {
            CheckStoreAction(this@UniqueOrderStoresMapFragment)(it)
        }.launchIn(scope)

        checkAdapter.scheduleFlow.toFlow().onEach {
            CheckRefreshAction(this@UniqueOrderStoresMapFragment)(it)
        }.launchIn(scope)

        checkAdapter.countFlow.toFlow().onEach {
            SheetStateToggler(this@UniqueOrderStoresMapFragment).toggle()
        }.launchIn(scope)

        checkAdapter.accessibilityFlow.toFlow().onEach {
            CheckActionHandler(it, this@UniqueOrderStoresMapFragment).handle()
        }.launchIn(scope)

        // The shopper stepper is shown only while a brand is set.
        viewModel.brand.onEach {
            viewBinding.shopperContainer.shopperView.visibility = if (it != null) View.VISIBLE else View.GONE
        }.launchIn(scope)

        viewModel.navigationEvents.onEach { CheckSelectionAction(this@UniqueOrderStoresMapFragment)(it) }.launchIn(scope)

        // The checks resource is cast to a list of Pinnable so that applyLoadingState can position
        // the camera from it.
        viewModel.checks.onEach { applyLoadingState(it as Resource<List<Pinnable>>) }.launchIn(scope)

        // A navigation event that is not a Check maps to null and then to an empty list, which
        // clears the item rows, while a Check replaces them with its own items.
        viewModel.navigationEvents
            .map { it as? Check }
            .flatMapLatest { flowOf(it?.items.orEmpty()) }
            .onEach { checkStateAdapter.submitItems(it, null) }
            .launchIn(scope)

        viewModel.check.onEach { ResourceCheckAction(this@UniqueOrderStoresMapFragment)(it) }.launchIn(scope)

        // Because of distinctUntilChanged, cart sizes of 2, 2 and 3 reach applyCartCount only
        // twice, as 2 and then 3.
        viewModel.cartItems.map { it.size }
            .distinctUntilChanged()
            .onEach {
                checkAdapter.applyCartCount(it)
            }.launchIn(scope)

        // An empty cart forces the sheet to collapse, and a non-empty cart leaves the sheet state
        // unchanged.
        viewModel.cartItems.map { it.isEmpty() }
            .onEach { isEmpty ->
                if (isEmpty) {
                    bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            .launchIn(scope)
    }

    /**
     * The camera is refit on every emission, including loading ones, and the spinner shows only
     * while the resource is loading.
     */
    suspend fun applyLoadingState(resource: Resource<List<Pinnable>>) {
        updateCameraForPins(resource.data)
        viewBinding.progress.visibility = if (resource.isLoading) View.VISIBLE else View.GONE
    }

    /**
     * When a brand is set, ItemAdder runs in the view's lifecycle scope, and incrementQuantity is
     * called whether or not a brand is set.
     */
    override fun onIncrementClick(view: ShopperView) {
        val value = viewModel.brand.value
        if (value != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                ItemAdder(this@UniqueOrderStoresMapFragment, value).add()
            }
        }
        viewModel.incrementQuantity()
    }

    /**
     * Accessing the lazy factories here creates them if they were never used, and the call then
     * frees their bitmap pools and cache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pinImageFactory.mapBitmapPool.clearMemory()
        pinImageFactory.bitmapCache.evictAll()
        clusterImageFactory.bitmapPool.clearMemory()
    }

    override fun onSimilarClick(view: ShopperView) {

    }

    /**
     * This mirrors onIncrementClick, with ItemRemover running only when a brand is set and
     * decrementQuantity always being called.
     */
    override fun onDecrementClick(view: ShopperView) {
        val value = viewModel.brand.value
        if (value != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                ItemRemover(this@UniqueOrderStoresMapFragment, value).remove()
            }
        }
        viewModel.decrementQuantity()
    }

    override fun onRemoveClick(view: ShopperView) {
    }

    // Waits for the sheet content to be laid out, then fits the peek height to the first item.
    suspend fun updatePeekHeight() {
        // The 250 ms pause gives the RecyclerView time to lay out the rows that were just
        // submitted, because before layout there is no row holder at position 0 to measure.
        delay(250)
        val view = viewBinding.recyclerView.findViewHolderForLayoutPosition(0)
            ?.itemView
        val height = view?.height
        // The peek height changes only if the first row fits under the info container minus 116dp,
        // so with an 800 px container and 232 px for the 116dp, a 400 px row becomes the peek
        // while a 600 px row leaves it as it was.
        if (height != null && height < viewBinding.infoContainer.height - 116.dpToPx) {
            bottomSheet.setPeekHeight(height, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.shopperContainer.shopperView.shopperListener = this@UniqueOrderStoresMapFragment
        viewBinding.recyclerView2.setAdapter(storeListAdapter)
        // The check adapters go into recyclerView, and updatePeekHeight measures the first row of
        // that list.
        viewBinding.recyclerView.setAdapter(ConcatAdapter(checkAdapter, checkStateAdapter))
        bottomSheet.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Hiding the sheet clears selectedPinId, so no pin stays selected after its card
                // is gone.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    selectedPinId = null
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }
}
