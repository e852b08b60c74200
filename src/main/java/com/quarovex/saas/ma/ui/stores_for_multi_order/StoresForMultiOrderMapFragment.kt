/*
 * Shows the multi-order store sets as map pins and focuses one set at a time, with its stores in a
 * bottom sheet. loadPins starts every collector in the scope it is given. A map pin card, a row in
 * the set list or the view model can change the focus, and only the view model's focusedStoreSet
 * flow redraws the screen, through onFocusedStoreSetChanged. The view model is shared across the
 * navigation graph, so focus and pins live there and not in the fragment. The bottom sheet starts
 * hidden in onViewCreated and stays hidden until a set is focused.
 */
package com.quarovex.saas.ma.ui.stores_for_multi_order

import app.analytics4.fromScreen
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.map.MapPin
import app.map.PinnedMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentMultiOrderStoresMapBinding
import app.ui.SectionDividerDecoration
import app.ui.SpacingItemDecoration
import app.di2.AssistedFactoryProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import app.multiorder.BottomSheetSlideCallback
import app.multiorder.MapFragmentArgs
import app.multiorder.MapMarkerView
import app.multiorder.MultiOrderViewModel
import app.multiorder.StoreSetAdapter
import app.multiorder.StoresAdapter
import ru.alneria.sdk.DGis
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.geometry.point
import ru.alneria.sdk.map.Anchor
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.Padding
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.imageFromBitmap
import ru.alneria.sdk.map.imageFromResource
import app.cart.ViewDataMappers.cityToMap as cityParams
import app.cart.ViewDataMappers.cartItemsToMaps as productsParams
import app.common.clicks
import app.common.dp
import utils.fullHeight
import app.common.toFlow
import app.delegate.viewBinding
import app.analytics4.TokenProvider
import app.common.viewClicks
import app.map.AddressesViewModel
import app.multiorder.NavigateToConfirmAction
import app.multiorder.ResourceObserver
import app.photos.ActivityResultDispatcher
import com.quarovex.data.valueobject.Pinnable

class StoresForMultiOrderMapFragment(
    val abstractFactory: AssistedFactoryProvider
) : PinnedMapFragment(false), TokenProvider {

    // Camera position remembered when a pin gets focused
    var savedCameraPosition: CameraPosition? = null

    // Shared with the other screens of the multi-order graph
    val viewModel: MultiOrderViewModel by navGraphViewModels(R.id.storesForMultiOrderFragment) {
        // navGraphViewModels calls this factory only when the graph's store has no view model yet,
        // so these arguments matter only for the first screen that asks.
        abstractFactory.createFactory(this, arguments)
    }

    /**
     * Pins come from the same view model that holds the focus, so both read one source.
     */
    override val pinsProvider: AddressesViewModel get() = viewModel

    val navArgs = navArgs<MapFragmentArgs>()

    val viewBinding by viewBinding(FragmentMultiOrderStoresMapBinding::bind)

    /**
     * Lazy because it needs a context, so the first use must come after the fragment is attached.
     */
    private val markerCache by lazy {
        MapMarkerView(requireContext())
    }

    override val pinSheetState = BottomSheetBehavior.STATE_COLLAPSED

    val storesAdapter by lazy {
        StoreSetAdapter()
    }

    private val sectionAdapter by lazy {
        StoresAdapter()
    }

    /**
     * Registered while the fragment is being built, as the Activity Result API requires. The
     * dispatcher sees the result before onLocationPermissionResult does.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            ActivityResultDispatcher(this, 1).onActivityResult(granted)
            onLocationPermissionResult(granted)
        }

    override val primaryName = "Заказ из нескольких аптек"

    override val secondaryName: String? = null

    override val layoutId = R.layout.fragment_multi_order_stores_map

    override val sheetView: View
        get() = viewBinding.bottomSheet

    /**
     * A getter, so the sheet height is read again each time. For example, with a sheet 200dp tall,
     * the fourth value is 116dp + 200dp = 316dp.
     */
    override val mapPadding: Padding
        get() = Padding(
            88.dp,
            132.dp,
            88.dp,
            116.dp + sheetView.fullHeight()
        )

    override val orientationButton: AppCompatImageView
        get() = viewBinding.mapOrientation

    override val mapView: MapView
        get() = viewBinding.map

    override val zoomOutButton: AppCompatImageView
        get() = viewBinding.minus

    override val zoomInButton: AppCompatImageView
        get() = viewBinding.plus

    override val userLocationButton: AppCompatImageView
        get() = viewBinding.userLocation

    // Shows the focused store set on the map and in the bottom sheet, or hides the sheet when nothing is focused
    internal suspend fun onFocusedStoreSetChanged(check: MultiCheck?) {
        // Animates the layout changes below, such as the sheet and the showAll visibility, inside
        // the container.
        TransitionManager.beginDelayedTransition(viewBinding.container, AutoTransition())
        if (check == null) {
            // An index of -1 clears the checked row.
            storesAdapter.setChecked(-1, false)
            // BottomSheetBehavior won't enter STATE_HIDDEN unless it is hideable, so this flag
            // must be set first.
            bottomSheetBehavior.isHideable = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            showDetails(check)
            // Raises the sheet only from hidden, so a sheet the user expanded stays expanded.
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            // Gives -1 when the set is not among the adapter's current items.
            val index = storesAdapter.currentItems.indexOf(check)
            storesAdapter.setChecked(index, true)
            storesAdapter.scrollOrDefer(index, 0)
            releaseResources()
            // Stores without a point get no marker and play no part in the zoom.
            val points = check.checks.mapNotNull { it.store.point }
            // One selected pin per store of the set
            val markers = points.map { point ->
                Marker(
                    MarkerOptions(
                        position = GeoPointWithElevation(point),
                        icon = imageFromResource(DGis.context(), R.drawable.ic_pin_selected),
                        anchor = Anchor(0.5f, 0.96f),
                        text = " ",
                        animatedAppearance = false
                    )
                )
            }
            // These are safe calls: when either base-class field is null, the markers are built
            // but not tracked or handed to the cluster manager.
            closeables?.addAll(markers)
            clusterManager?.addObjects(markers)
            val userMarker = userLocationMarker
            if (userMarker != null) {
                // The user's position is put in front of the store points. Three stores with a
                // known user location means zooming over four points.
                zoomToCoordinates(listOf(userMarker.position.point) + points)
            } else {
                zoomToCoordinates(points)
            }
        }
        viewBinding.showAll.visibility = if (check != null) View.VISIBLE else View.GONE
        // In the focused branch this locks the sheet against being swiped away. In the null branch
        // it keeps the sheet hideable.
        bottomSheetBehavior.isHideable = check == null
    }

    override fun getPinIcon(pin: MapPin): Image {
        // Each pin's image is drawn by the shared marker view.
        return imageFromBitmap(DGis.context(), markerCache.getBitmap(pin))
    }

    override fun getClusterIcon(cluster: SimpleClusterObject): Image {
        // Throws for every cluster, because this screen supplies no cluster images.
        throw IllegalArgumentException("without clustering")
    }

    override suspend fun loadPins(scope: CoroutineScope) {
        // Clearing the focus reaches the UI only through the focusedStoreSet collector below.
        viewBinding.showAll.clicks()
            .onEach { viewModel.clearFocusedStoreSet() }
            .launchIn(scope)
        // A set chosen from the list takes the same path as a tapped pin.
        storesAdapter.selectionEvents.toFlow()
            .onEach { onPinClick(it) }
            .launchIn(scope)
        viewBinding.more.clicks()
            .onEach { bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED }
            .launchIn(scope)
        // Both choose buttons start the same navigation action.
        merge(viewBinding.topButtonChoose.viewClicks(), viewBinding.bottomButtonChoose.viewClicks())
            .onEach(NavigateToConfirmAction(this@StoresForMultiOrderMapFragment))
            .launchIn(scope)
        // The one place where a focus change is drawn.
        viewModel.focusedStoreSet
            .onEach { onFocusedStoreSetChanged(it) }
            .launchIn(scope)
        viewModel.uiState
            .onEach(ResourceObserver(this@StoresForMultiOrderMapFragment))
            .launchIn(scope)
    }

    suspend fun showDetails(check: MultiCheck) {
        // The title is rendered against the current context.
        viewBinding.title.text = check.title(requireContext()).toString()
        sectionAdapter.submitItems(check.checks, null)
        // Suspends for the peek delay, so the markers and the zoom in onFocusedStoreSetChanged
        // appear only after it.
        updatePeekHeight()
    }

    override suspend fun fetchData(): Map<String, Any> {
        // The city is loaded first and then the products, one after the other.
        return mapOf(
            "Город" to cityParams(viewModel.loadCity()),
            "Товары" to productsParams(viewModel.loadProducts())
        )
    }

    /**
     * A pin card is handled the same way as a row chosen from the list.
     */
    override suspend fun bindPinCard(pin: Pinnable) = onPinClick(pin as MultiCheck)

    suspend fun onPinClick(check: MultiCheck) {
        // Stores the camera before the focus zooms it away.
        savedCameraPosition = cameraPosition
        // The report is sent after the view model has taken the new focus.
        viewModel.focusStoreSet(check)
        AnalyticsReporter.reportEvent(AnalyticsEvent.fromScreen(this))
    }

    // Waits for the sheet content to be laid out, then peeks down to the "more" button
    private suspend fun updatePeekHeight() {
        delay(250L)
        // With the more button's bottom at 400px, the peek becomes 400px plus 16dp.
        bottomSheetBehavior.setPeekHeight(viewBinding.more.bottom + 16.dp, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy cache belongs to the fragment, so after the view is rebuilt the same object is
        // used again.
        markerCache.cleanup()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.storeSets.apply {
            adapter = storesAdapter
            // Adds spacing between the store-set cards.
            addItemDecoration(
                SpacingItemDecoration(
                    10.dp,
                    16.dp,
                    16.dp
                )
            )
        }

        viewBinding.stores.apply {
            adapter = sectionAdapter
            // The divider decoration is tied to the stores adapter through addSection.
            addItemDecoration(
                SectionDividerDecoration(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.divider_dark
                    ),
                    LinearLayout.VERTICAL,
                    true,
                    false
                ).apply { addSection(sectionAdapter) }
            )
        }

        // Hidden until the first focused set calls onFocusedStoreSetChanged.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // The slide callback receives the fragment itself.
        bottomSheetBehavior.addBottomSheetCallback(BottomSheetSlideCallback(this))
        // Asked every time the view is created. The answer arrives in locationPermissionLauncher's
        // callback.
        locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
    }
}
