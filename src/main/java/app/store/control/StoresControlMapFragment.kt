/*
 * Shows stores under control as pins on a map, with a bottom-sheet list, on top of the pinned-map
 * base fragment, which reads the views, icons and pin data overridden here. The view model
 * supplies pins, visible stores and the store to focus. loadPins starts every collector in one
 * scope, so cancelling that scope stops them all. List clicks go to navigation and selection
 * handlers. Visible stores get user distances before reaching the adapter. A chosen store clears
 * replayed address and region events before the map zooms to it.
 */
package app.store.control

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.common.toFlow
import app.databinding.FragmentStoresControlMapBinding
import app.delegate.viewBinding
import app.map.AddressesViewModel
import app.map.ClusterIconRenderer
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.map.MapPin
import app.map.PinnedMapFragment
import app.jalrorio.JalroRioViewModel
import com.quarovex.data.valueobject.Pinnable
import com.quarovex.data.valueobject.StoreForControl
import com.quarovex.saas.directions.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.alneria.sdk.DGis
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.imageFromResource

/**
 * Takes its view-model factory as a constructor argument, so it has to be created through a
 * fragment factory, not the no-argument default.
 */
class StoresControlMapFragment(
    val viewModelFactory: ViewModelProvider.Factory
) : PinnedMapFragment(shouldUseBlackIcons = true) {

    /**
     * Scoped to the storesControl navigation graph, so other fragments in that graph share this
     * same view model instance.
     */
    val viewModel: JalroRioViewModel by navGraphViewModels(R.id.storesControl) { viewModelFactory }
    val binding by viewBinding(FragmentStoresControlMapBinding::bind)
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val iconCache by lazy { ClusterIconRenderer(requireContext()) }
    private val storeListAdapter by lazy { JalroRioAdapter() }

    override val layoutId: Int
        get() = R.layout.fragment_stores_control_map
    override val primaryName: String
        get() = "Аптечный контроль"
    val secondaryName: String
        get() = "Карта"
    override val mapView: MapView
        get() = binding.map
    override val pinSheetState: Int
        get() = BottomSheetBehavior.STATE_EXPANDED
    override val sheetView: View?
        get() = binding.bottomSheetRV
    override val orientationButton: AppCompatImageView
        get() = binding.mapOrientation
    override val zoomOutButton: AppCompatImageView
        get() = binding.minus
    override val zoomInButton: AppCompatImageView
        get() = binding.plus
    override val userLocationButton: AppCompatImageView
        get() = binding.userLocation
    override val pinsProvider: AddressesViewModel
        get() = viewModel

    override suspend fun bindPinCard(item: Pinnable) {
        // Any pin that is not a StoreForControl throws a ClassCastException here.
        storeListAdapter.setItem(item as StoreForControl)
    }

    /**
     * The three adapter click streams each feed their own handler lambda, which gets this fragment
     * to act on.
     */
    override suspend fun loadPins(scope: CoroutineScope) {
        storeListAdapter.routeClicks.toFlow()
            .onEach(NavigateToStoreLambda(this))
            .launchIn(scope)

        storeListAdapter.loadPhotoClicks.toFlow()
            .onEach(SelectStoreLambda(this))
            .launchIn(scope)

        storeListAdapter.toPhotosClicks.toFlow()
            .onEach(SelectStoreIdLambda(this))
            .launchIn(scope)

        // Distances are set before comparison, so a list equal to the previous one is not
        // submitted to the adapter again.
        viewModel.visibleStores
            .map(::setDistanceToStores)
            .distinctUntilChanged()
            .onEach { storeListAdapter.submitList(it) }
            .launchIn(scope)

        viewModel.filteredStores
            .onEach(ResourceProgressLambda(this))
            .launchIn(scope)

        // Clears the address and region replay caches first, so new collectors do not get events
        // from before this store was chosen.
        viewModel.observeStores()
            .onEach { storeOnMap: StoreForControl ->
                viewModel.addressEvents.resetReplayCache()
                viewModel.regionEvents.resetReplayCache()
                selectPinWithZoom(storeOnMap)
            }
            .launchIn(scope)
    }

    /** Sets each store's distance from the user's place, when it is known, and hands the list on. */
    suspend fun setDistanceToStores(stores: List<StoreForControl>): List<StoreForControl> {
        // If no last location is known, distances stay as they were; either way the same list
        // instance is returned.
        getLastLocation(false)?.let { point -> stores.forEach { StoreForControl.updateDistance(it, point) } }
        return stores
    }

    override fun getPinIcon(pin: MapPin): Image {
        return if (pin.isSelected) {
            imageFromResource(DGis.context(), R.drawable.ic_pin_selected)
        } else {
            imageFromResource(DGis.context(), R.drawable.ic_pin_unselected)
        }
    }

    override fun getClusterIcon(cluster: SimpleClusterObject): Image {
        // The icon shows how many objects the cluster holds, so a cluster of 12 pins gets an icon
        // drawn for 12.
        return iconCache.renderCountIcon(cluster.objectCount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The single adapter is wrapped in a ConcatAdapter, which can take more adapters later.
        binding.bottomSheetRV.adapter = ConcatAdapter(storeListAdapter)
    }

    override fun onDestroyView() {
        // Frees the bitmaps pooled by the cluster icon renderer once the map view is gone.
        super.onDestroyView()
        (iconCache.bitmapPool.value as BitmapPool).clearMemory()
    }
}
