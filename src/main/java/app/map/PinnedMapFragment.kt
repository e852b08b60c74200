package app.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.common.awaitMap
import app.common.toGeoPoint
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.data.valueobject.Pinnable
import com.quarovex.saas.directions.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import location.LocationPermissionChecker
import ru.alneria.sdk.DGis
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.Padding
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.imageFromResource
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max

/**
 * Base of the map screens that pin items (stores, checks, orders): the map with its zoom, compass
 * and my-location buttons, the pins, the user's saved home and work addresses and location, and a
 * bottom sheet with the card of the selected pin. [shouldUseBlackIcons] asks for dark status-bar
 * icons over the map.
 */
abstract class PinnedMapFragment(private val shouldUseBlackIcons: Boolean) : Fragment() {
    abstract val layoutId: Int
    abstract val primaryName: String?
    abstract val mapView: MapView
    abstract val sheetView: View?
    abstract val pinSheetState: Int
    abstract val zoomInButton: AppCompatImageView
    abstract val zoomOutButton: AppCompatImageView
    abstract val orientationButton: AppCompatImageView
    abstract val userLocationButton: AppCompatImageView

    /** The screen's view model; it also gives the saved addresses shown on the map. */
    abstract val pinsProvider: AddressesViewModel

    open val mapPadding: Padding get() = Padding()

    abstract fun getPinIcon(pin: MapPin): Image
    abstract fun getClusterIcon(cluster: SimpleClusterObject): Image
    abstract suspend fun bindPinCard(pin: Pinnable)

    /** Starts the screen's own collectors in [scope], which ends when the view stops. */
    abstract suspend fun loadPins(scope: CoroutineScope)

    var map: Map? = null
    var markerManager: MapObjectManager? = null
    var clusterManager: MapObjectManager? = null
    var closeables: MutableList<AutoCloseable>? = null
    val pinMarkers = LinkedHashMap<Long, Marker>()
    var selectedPinId: Long? = null
    lateinit var bottomSheet: BottomSheetBehavior<View>
    val bottomSheetBehavior get() = bottomSheet

    /** Emits when the camera moves, so screens can follow the visible part of the map. */
    val pinEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val visibleRect get() = map?.camera?.visibleRect
    val cameraPosition get() = map?.camera?.position

    private var pins: List<Pinnable>? = null
    private var cameraMoves: AutoCloseable? = null
    private var userMarker: Marker? = null
    val userLocationMarker get() = userMarker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(mapView)
        requireActivity().window?.let { WindowCompat.getInsetsController(it, view).isAppearanceLightStatusBars = shouldUseBlackIcons }
        sheetView?.let {
            bottomSheet = BottomSheetBehavior.from(it)
            bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
            bottomSheet.addBottomSheetCallback(SheetStateCallback(this))
        }
        viewLifecycleOwner.lifecycleScope.launch { LifecycleCollector(this@PinnedMapFragment, Lifecycle.State.STARTED, this@PinnedMapFragment)() }
    }

    /** Waits for the map, then makes the object managers and shows the pins again. */
    suspend fun setUpMap() {
        val map = mapView.awaitMap() ?: return
        this.map = map
        if (markerManager == null) {
            markerManager = MapObjectManager(map)
            clusterManager = MapObjectManager(map)
            closeables = mutableListOf()
        }
        map.camera.padding = mapPadding
        cameraMoves?.close()
        cameraMoves = map.camera.positionChannel.connect { pinEvents.tryEmit(Unit) }
        showPins()
    }

    /** Shows [pins] as markers and fits the camera to them. */
    suspend fun updateCameraForPins(pins: List<Pinnable>?) {
        this.pins = pins
        showPins()
        zoomToCoordinates(pins.orEmpty().mapNotNull { it.point })
    }

    private suspend fun showPins() {
        if (clusterManager == null) return
        val builder = PinnableMarkersBuilder(this, pins)
        coroutineScope { with(builder) { invoke() } }
    }

    /** Marks [pinnable] selected, shows its card and centres the map on it. */
    suspend fun selectPin(pinnable: Pinnable) {
        selectedPinId = pinnable.id
        showPins()
        bindPinCard(pinnable)
        if (sheetView != null) bottomSheet.state = pinSheetState
        pinnable.point?.let { moveTo(it, max(map?.camera?.position?.zoom?.value ?: 0f, 14f)) }
    }

    suspend fun selectPinWithZoom(pinnable: Pinnable) = selectPin(pinnable)

    fun collapsePin() {
        bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun clearSelectedPin() {
        selectedPinId = null
        viewLifecycleOwner.lifecycleScope.launch { showPins() }
    }

    fun Marker.updatePinIcon() {
        icon = getPinIcon(userData as MapPin)
    }

    /** Fits the camera to [points]: one point close up, several so that all of them show. */
    suspend fun zoomToCoordinates(points: List<GeoPoint>) {
        if (points.isEmpty()) return
        val south = points.minOf { it.latitude.value }
        val north = points.maxOf { it.latitude.value }
        val west = points.minOf { it.longitude.value }
        val east = points.maxOf { it.longitude.value }
        val span = max(abs(north - south), abs(east - west))
        val zoom = if (span <= 0.0) 15f else (ln(360.0 / span) / ln(2.0)).toFloat().coerceIn(3f, 15f)
        moveTo(GeoPoint((south + north) / 2, (west + east) / 2), zoom)
    }

    /** Shows the user's place with its own marker. */
    fun showUserLocation(point: GeoPoint) {
        val manager = markerManager ?: return
        userMarker?.let { it.position = GeoPointWithElevation(point) } ?: Marker(
            MarkerOptions(GeoPointWithElevation(point), imageFromResource(DGis.context(), R.drawable.ic_my_location))
        ).also {
            userMarker = it
            manager.addObject(it)
        }
    }

    /** The user's place: the last known one, or with [ignoreLastLocation] a fresh one; null when unknown. */
    suspend fun getLastLocation(ignoreLastLocation: Boolean): GeoPoint? = runCatching {
        LocationPermissionChecker(requireActivity()).checkLocation(ignoreLastLocation)?.toGeoPoint()
    }.getOrNull()

    /** With the location permission granted, centres the map on the user. */
    fun onLocationPermissionResult(granted: Boolean) {
        if (granted) viewLifecycleOwner.lifecycleScope.launch { centerOnLocation() }
    }

    suspend fun centerOnLocation() {
        getLastLocation(false)?.let {
            showUserLocation(it)
            moveTo(it, 15f)
        }
    }

    private fun moveTo(point: GeoPoint, zoom: Float) {
        map?.camera?.move(CameraPosition(point, Zoom(zoom)))
    }

    /** Removes the pin markers and closes what was opened for them. */
    fun releaseResources() {
        clusterManager?.removeAll()
        closeables?.forEach { it.close() }
        closeables?.clear()
        pinMarkers.clear()
    }

    override fun onDestroyView() {
        releaseResources()
        cameraMoves?.close()
        cameraMoves = null
        markerManager?.removeAll()
        markerManager = null
        clusterManager = null
        closeables = null
        userMarker = null
        map = null
        super.onDestroyView()
    }
}
