/*
 * Shows stores and their orders as pins on a map, with a bottom-sheet card and an order list for
 * the selected pin. The overrides supply the base PinnedMapFragment with the pin source, the
 * views, the padding and the pin and cluster icons, and bindPinCard fills the card for a chosen
 * store. loadPins runs in a caller-given scope: it sends card, button and order clicks to the view
 * model and sends the view model's state and actions back into updateProgress and onAction. Pin
 * icons come from one reused view holder, are drawn into pooled bitmaps and are cached by store id
 * plus selection state. onDestroyView closes that pool and empties the cache.
 */
package com.quarovex.saas.ma.ui.orders_on_map

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.checkout.ui.OrdersSection
import app.common.BitmapPool
import com.quarovex.data.valueobject.Pinnable
import app.map.AddressesViewModel
import app.map.ClusterIconRenderer
import app.map.MapPin
import app.map.PinnedMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreAndOrders
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentOrdersOnMapBinding
import app.delegate.viewBinding
import app.common.clicks
import extensions.clicksOf
import app.common.dp
import app.common.toGeoPoint
import extensions.visibleHeight
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import location.LocationPermissionChecker
import melverix.ContextHolder
import melverix.MelveRixViewModel
import melverix.BuildRouteIntentsAction
import melverix.NavigateToOrderDetailsAction
import melverix.OpenPharmacyRouteAction
import melverix.ScheduleToggleAction
import melverix.ShowStoreOrdersAction
import com.quarovex.data.valueobject.Order
import ru.alneria.sdk.DGis
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Padding
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.imageFromBitmap
import app.ui.SpacingItemDecoration
import app.ui.setTextOrHide

class MelveRixFragment(
    val viewModelFactory: ViewModelProvider.Factory
) : PinnedMapFragment(true) {

    override val pinsProvider: AddressesViewModel
        get() = viewModel
    override val primaryName: String
        get() = "Заказы на карте"
    override val layoutId: Int
        get() = R.layout.fragment_orders_on_map
    val viewBinding: FragmentOrdersOnMapBinding by viewBinding(FragmentOrdersOnMapBinding::bind)
    override val mapView: MapView
        get() = viewBinding.map
    override val userLocationButton: AppCompatImageView
        get() = viewBinding.userLocation
    override val zoomOutButton: AppCompatImageView
        get() = viewBinding.minus
    override val zoomInButton: AppCompatImageView
        get() = viewBinding.plus
    override val orientationButton: AppCompatImageView
        get() = viewBinding.mapOrientation
    override val sheetView: View
        get() = viewBinding.bottom

    /**
     * Built lazily from the injected factory, so it must first be read while the fragment is
     * attached.
     */
    val viewModel by viewModels<MelveRixViewModel> { viewModelFactory }
    /**
     * Lazy and tied to requireContext(). It owns the view holder, bitmap pool and bitmap cache
     * that getPinIcon uses to draw pins.
     */
    private val contextHolder by lazy { ContextHolder(requireContext()) }
    private val clusterIconRenderer by lazy { ClusterIconRenderer(requireContext()) }
    private val ordersSection by lazy { OrdersSection() }

    /**
     * A selected pin opens the sheet fully expanded rather than peeking.
     */
    override val pinSheetState: Int = BottomSheetBehavior.STATE_EXPANDED

    /**
     * Gives null if there is no location or the permission check throws, so the route click still
     * goes through without a start point.
     */
    private suspend fun awaitUserLocation() = kotlin
        .runCatching {
            LocationPermissionChecker(requireActivity())
                .checkLocation(false)?.toGeoPoint()
        }.getOrNull()

    override suspend fun loadPins(scope: CoroutineScope) {
        with(viewBinding.card) {
            // The schedule text and the schedule row both send the same click to the view model.
            scheduleText.clicks().onEach { viewModel.onScheduleClick() }.launchIn(scope)
            schedule.clicks().onEach { viewModel.onScheduleClick() }.launchIn(scope)
            route.clicks().onEach { viewModel.onRouteClick() }.launchIn(scope)
            accessibility.clicks().onEach { viewModel.onAccessibilityClick() }.launchIn(scope)
        }
        // The location is awaited before the view model is called, so it receives the start point
        // together with the click.
        viewBinding.buttonRoutes.clicks()
            .onEach { viewModel.onRoutesClick(awaitUserLocation()) }
            .launchIn(scope)
        ordersSection.clicks.clicksOf().onEach { viewModel.onOrderClick(it) }.launchIn(scope)
        // Each state emission both moves the camera to the loaded pins and switches the progress
        // indicator.
        viewModel.state.onEach { updateProgress(it) }.launchIn(scope)
        viewModel.actions.onEach { onAction(it) }.launchIn(scope)
    }

    /**
     * contextHolder is lazy, so if no pin was ever drawn this line creates it just to close it.
     */
    override fun onDestroyView() {
        with(contextHolder) {
            pool.close()
            bitmapCache.evictAll()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nested scrolling is off so the list moves with the sheet, and there is no item animator
        // because submitItems replaces the whole list for each selected pin.
        viewBinding.recyclerView.isNestedScrollingEnabled = false
        viewBinding.recyclerView.itemAnimator = null
        viewBinding.recyclerView.adapter = ordersSection
        viewBinding.recyclerView.addItemDecoration(SpacingItemDecoration(16.dp, 0, 6))
    }

    /**
     * Only StoreAndOrders is accepted; any other Pinnable fails the cast with a
     * ClassCastException.
     */
    override suspend fun bindPinCard(item: Pinnable) =
        with(viewBinding.card) {
            item as StoreAndOrders
            ordersSection.submitItems(item.orders, null)
            address.text = item.store.slug
            // The route control is shown only when the store has a point to route to.
            route.visibility = if (item.point != null) View.VISIBLE else View.GONE
            metro.setTextOrHide(item.store.getMetroText(root.context))
            brandIcon.visibility = View.GONE
            brand.setTextOrHide(item.store.subtitle)
            schedule.visibility = if (item.store.isOpenNow) View.VISIBLE else View.GONE
            scheduleText.setTextOrHide(item.store.getImage(requireContext()))
            schedule.text = item.store.getDescription(requireContext())
            distance.setTextOrHide(item.store.getTitle(requireContext()))
            buildTime.setTextOrHide(item.store.getIcon(requireContext(), false))
            // A null isAccessible hides both views. A true value shows the green tick and a false
            // value shows the red cross.
            accessibility.visibility =
                if (item.store.isAccessible != null) View.VISIBLE else View.GONE
            isAccessible.visibility =
                if (item.store.isAccessible != null) View.VISIBLE else View.GONE
            isAccessible.setImageResource(
                if (item.store.isAccessible == true) R.drawable.ic_green_tick_12dp
                else R.drawable.ic_red_cross
            )
        }

    /**
     * While loading, data may still be null, and it is passed to the camera update as it is.
     */
    private suspend fun updateProgress(it: Resource<List<StoreAndOrders>>) {
        updateCameraForPins(it.data)
        viewBinding.progress.isVisible = it.isLoading
    }

    /**
     * The cluster icon shows only the number of objects in the cluster.
     */
    override fun getClusterIcon(cluster: SimpleClusterObject): Image {
        return clusterIconRenderer.renderCountIcon(cluster.objectCount)
    }

    /**
     * Worked out again on every read. The bottom inset is at least 72dp but grows to the sheet's
     * visible height so that pins stay above the card; for example, with 72dp at 144px and the
     * sheet showing 400px, bottom is 400.
     */
    override val mapPadding get() = Padding(
        left = 40.dp,
        top = 132.dp,
        right = 40.dp,
        bottom = max(72.dp, sheetView.visibleHeight),
    )

    override fun getPinIcon(pin: MapPin): Image {
        val context = contextHolder.context
        // The key joins the id and the selection flag, for example 42 and true give "42true", so
        // the selected and unselected icons of a store are cached apart.
        val key = "${pin.data.id}${pin.selected}"
        var bitmap = contextHolder.bitmapCache[key]
        if (bitmap == null) {
            bitmap = with(contextHolder) {
                holder.title.text = pin.data.getOrdersText(context)
                holder.title.isSelected = pin.selected
                // The holder is shared by all pins, so dots left from the previously drawn pin
                // must be removed first.
                holder.container.removeAllViews()
                // Adds one 12dp dot per order, tinted by its status, with a 4dp space between dots
                // but none after the last. Three orders give 3×12 + 2×4 = 44dp.
                pin.data.orders.forEachIndexed { index, order ->
                    holder.container.addView(View(context).apply {
                        layoutParams = LinearLayout.LayoutParams(12.dp, 12.dp)
                        background = ContextCompat.getDrawable(
                            this.context,
                            com.quarovex.data.R.drawable.status,
                        )?.apply { setTint(order.status.getColorInt()) }
                    })
                    if (index != pin.data.orders.lastIndex) {
                        holder.container.addView(Space(context).apply {
                            layoutParams = LinearLayout.LayoutParams(4.dp, 0)
                        })
                    }
                }
                holder.title.backgroundTintList = ColorStateList
                    .valueOf(ContextCompat.getColor(context, com.quarovex.data.R.color.red))
                holder.subtitle.backgroundTintList = ColorStateList
                    .valueOf(ContextCompat.getColor(context, com.quarovex.data.R.color.red))
                holder.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Both specs are 0, which is UNSPECIFIED, so the root takes its natural
                // wrap-content size before it is laid out.
                holder.root.measure(0, 0)
                holder.root.layout(0, 0, holder.root.measuredWidth, holder.root.measuredHeight)
                // Draw the measured pin layout into a pooled bitmap while holding the shared lock
                val lock = BitmapPool.lock
                lock.lock()
                try {
                    // If measuring gives zero, the size falls back to 71×54dp so that the pool is
                    // never asked for an empty bitmap.
                    val pooled: Bitmap = pool.get(
                        holder.root.measuredWidth.takeIf { it > 0 } ?: 71.dp,
                        holder.root.measuredHeight.takeIf { it > 0 } ?: 54.dp,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(pooled)
                    canvas.drawColor(Color.TRANSPARENT)
                    holder.root.draw(canvas)
                    // Detaches the bitmap from the canvas before it is returned and cached.
                    canvas.setBitmap(null)
                    pooled
                } finally {
                    lock.unlock()
                }
            }
            // A cache hit skips the whole layout and drawing path above.
            contextHolder.bitmapCache.put(key, bitmap)
        }
        // Every call, cache hit or not, wraps the bitmap in a new map Image.
        return imageFromBitmap(DGis.context(), bitmap)
    }

    /** Carries out what the view model was asked, on the card's and the screen's views. */
    private suspend fun onAction(action: Any) {
        val card = viewBinding.card
        when (action) {
            // Each view-model constant builds an action bound to this fragment and runs it on the
            // view that started it. An Order opens that order's details.
            MelveRixViewModel.SCHEDULE -> ScheduleToggleAction(this).invoke(card.schedule)
            MelveRixViewModel.ROUTE -> OpenPharmacyRouteAction(this).invoke(card.route)
            MelveRixViewModel.ACCESSIBILITY -> ShowStoreOrdersAction(this).invoke(card.accessibility)
            MelveRixViewModel.ROUTES -> BuildRouteIntentsAction(this).invoke(viewBinding.buttonRoutes)
            is Order -> NavigateToOrderDetailsAction(this).invoke(action)
        }
    }

    /** The store whose pin is selected, from the stores on the map. */
    fun selectedItem(): StoreAndOrders? = viewModel.stores.value.data?.firstOrNull { it.id == selectedPinId }

    /** Where the route over all pharmacies starts: the user's location when the button was tapped. */
    fun currentLocation() = viewModel.routeStart

    /**
     * Assumes every pin on this map carries a StoreAndOrders; any other item type makes the cast
     * throw.
     */
    private val MapPin.data get() = item as StoreAndOrders
    private val MapPin.selected get() = isSelected
}
