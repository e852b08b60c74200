/*
 * Shows the stores passed in the navigation arguments as pins on a map, with a bottom card for the
 * chosen store. Its overrides give the PinnedMapFragment base class the map and button views, the
 * pin and cluster icons, the view model as the pin source, and the code that fills the card. When
 * there is one store, loadPins selects it; with any count, it fits the camera to all of them.
 * bindPinCard keeps the shown store in target, and the card's click listeners are built with this
 * fragment as their argument.
 */
package com.quarovex.saas.ma.ui.store_on_map

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Pinnable
import com.quarovex.data.valueobject.StoreMappable
import com.quarovex.saas.directions.R
import databinding.FragmentStoresMapBinding
import app.delegate.viewBinding
import kotlinx.coroutines.CoroutineScope
import app.map.AddressesViewModel
import app.map.ClusterIconRenderer
import app.map.MapPin
import app.map.PinnedMapFragment
import ru.alneria.sdk.DGis
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.imageFromResource
import store.map.ui.StoreMapClickListener
import storesmap.StoreMapRootClickListener
import store.map.ui.AddressesViewModel as StoreMapViewModel
import store.map.ui.StoresOnMapFragmentArgs
import app.ui.setTextOrHide
import app.analytics4.TokenProvider
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

class StoresOnMapFragment(
    val viewModelFactory: ViewModelProvider.Factory
) : PinnedMapFragment(true), TokenProvider {

    /**
     * Built by the injected factory; the same instance is handed to the base class as
     * pinsProvider.
     */
    private val viewModel by viewModels<StoreMapViewModel> { viewModelFactory }
    val viewBinding by viewBinding { FragmentStoresMapBinding.bind(it) }

    private val navArgs by navArgs<StoresOnMapFragmentArgs>()

    /** The store whose card shows. */
    var target: StoreMappable? = null

    override val primaryName: String? get() = "Аптека на карте"

    override val secondaryName: String? get() = null

    override val sheetView: View get() = viewBinding.bottom

    /**
     * Lazy because requireContext only works once the fragment is attached; it is created on first
     * use, whether for a cluster icon or in onDestroyView.
     */
    private val clusterIconProvider by lazy { ClusterIconRenderer(requireContext()) }

    override val layoutId: Int get() = R.layout.fragment_stores_map

    override val pinSheetState: Int get() = 3

    /**
     * Renders an icon showing the number of objects the cluster holds.
     */
    override fun getClusterIcon(cluster: SimpleClusterObject): Image {
        return clusterIconProvider.renderCountIcon(cluster.objectCount)
    }

    /**
     * Picks the selected or unselected drawable from the pin's isSelected flag, loading the image
     * anew on each call.
     */
    override fun getPinIcon(pin: MapPin): Image {
        return when (pin.isSelected) {
            false -> imageFromResource(DGis.context(), R.drawable.ic_pin_unselected)
            true -> imageFromResource(DGis.context(), R.drawable.ic_pin_selected)
        }
    }

    override val orientationButton: AppCompatImageView get() = viewBinding.mapOrientation

    override val mapView: MapView get() = viewBinding.map

    override val zoomOutButton: AppCompatImageView get() = viewBinding.minus

    override val zoomInButton: AppCompatImageView get() = viewBinding.plus

    override val userLocationButton: AppCompatImageView get() = viewBinding.userLocation

    override val pinsProvider: AddressesViewModel
        get() = viewModel

    /**
     * Returns a single entry whose value is the source navigation argument.
     */
    override suspend fun fetchData(): Map<String, Any?> = mapOf("Объект первого перехода на экран" to navArgs.source)

    /**
     * With exactly one store, that store is selected first so its card opens at once; the camera
     * is then fitted to the whole list, which is empty when no stores were passed.
     */
    override suspend fun loadPins(scope: CoroutineScope) {
        with(navArgs) {
            if (stores.size == 1) selectPin(stores.first())
            updateCameraForPins(stores.toList())
        }
    }

    /**
     * After the base teardown, the cluster renderer's bitmap pool is emptied so its cached bitmaps
     * don't outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (clusterIconProvider.bitmapPool.value as BitmapPool).clearMemory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each card control gets a StoreMapClickListener with its own index, 0 to 3, built with
        // this fragment.
        viewBinding.shopItem.scheduleText.setOnClickListener(StoreMapClickListener(this, 0))
        viewBinding.shopItem.schedule.setOnClickListener(StoreMapClickListener(this, 1))
        viewBinding.shopItem.route.setOnClickListener(StoreMapClickListener(this, 2))
        viewBinding.shopItem.accessibility.setOnClickListener(StoreMapClickListener(this, 3))
        viewBinding.shopItem.root.setOnClickListener(StoreMapRootClickListener())
    }

    /**
     * The cast throws ClassCastException for any pin that is not a StoreMappable; target is set
     * before the views so that listeners read the store now shown.
     */
    override suspend fun bindPinCard(pinnable: Pinnable) = with(viewBinding.shopItem) {
        pinnable as StoreMappable
        target = pinnable
        address.text = pinnable.slug
        // The route control only shows when the store has a point.
        route.isVisible = pinnable.point != null
        metro.setTextOrHide(pinnable.getMetroText(requireContext()))
        // A null or empty photo URL hides the brand icon; otherwise Glide loads it center-cropped
        // and the icon is shown.
        if (pinnable.photoUrl.isNullOrEmpty()) {
            brandIcon.isGone = true
        } else {
            Glide.with(requireContext())
                .load(pinnable.photoUrl)
                .centerCrop()
                .into(brandIcon)
            brandIcon.isVisible = true
        }
        brand.setTextOrHide(pinnable.subtitle)
        // The schedule view is hidden whenever the store is not open now.
        schedule.isGone = pinnable.isOpenNow.not()
        scheduleText.setTextOrHide(pinnable.getImage(requireContext()))
        schedule.apply { setText(pinnable.getDescription(requireContext())) }
        distance.setTextOrHide(pinnable.getTitle(requireContext()))
        buildTime.setTextOrHide(pinnable.getIcon(requireContext(), false))
        // Both accessibility views show only when isAccessible is known; true picks the green tick
        // and false the red cross.
        accessibility.isVisible = pinnable.isAccessible != null
        isAccessible.isVisible = pinnable.isAccessible != null
        isAccessible.setImageResource(
            if (pinnable.isAccessible == true) R.drawable.ic_green_tick_12dp
            else R.drawable.ic_red_cross
        )
    }
}
