/*
 * Runs under Robolectric, so the map SDK's native calls land on the shadows in Shadows.java and on
 * the state NativeCore keeps by handle. The @Before step starts the SDK, opens an activity, puts a
 * MapView with a fixed start position into it, and idles the main looper so the getMapAsync
 * callback fills map. Each test then reads or moves that map's camera, or adds markers through a
 * MapObjectManager. Every assertion reads back what the shadows stored, so the tests check the
 * SDK's wrappers and handle bookkeeping, not drawing.
 */
package ru.alneria.sdk.map

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.alneria.sdk.Certificate
import ru.alneria.sdk.DGis
import ru.alneria.sdk.HttpOptions
import ru.alneria.sdk.LogLevel
import ru.alneria.sdk.LogOptions
import ru.alneria.sdk.PersonalDataCollectionConsent
import ru.alneria.sdk.R
import ru.alneria.sdk.ResourceIds
import ru.alneria.sdk.SystemCertificate
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.geometry.point

/** The map screens' use of the SDK: start it, show a map, move its camera, place objects on it. */
@RunWith(RobolectricTestRunner::class)
class MapViewTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * MapOptions hands this position to the builder shadow's setPosition, and the first test
     * expects map.camera.position to read it back unchanged.
     */
    private val start = CameraPosition(GeoPoint(55.7558, 37.6173), Zoom(12f))

    /** The call the app's MapKitInitializer makes when the app starts. */
    private fun initialize() = DGis.initialize(
        app,
        httpOptions = HttpOptions(certificates = listOf(Certificate(SystemCertificate()))),
        logOptions = LogOptions(LogLevel.ERROR),
        dataCollectConsent = PersonalDataCollectionConsent.DENIED
    )

    private lateinit var view: MapView
    private lateinit var map: Map

    @Before
    fun showMap() {
        // This runs before every test, so each test calls DGis.initialize at least once; the first
        // test calls it again and expects the very same context back.
        initialize()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        view = MapView(activity, MapOptions().apply { position = start })
        activity.setContentView(view)
        view.getMapAsync { map = it }
        // map is filled only by the getMapAsync callback, so idling the main looper runs any
        // queued callback first; without it the lateinit read in a test would throw.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun initializedSdkGivesAMapViewItsMap() {
        assertSame(DGis.context(), initialize())
        assertEquals(start, map.camera.position)
        // Until a renderer draws, the view shows the theme's loading colour.
        assertEquals(MapTheme.defaultTheme.loadingBackground.argb, (view.background as ColorDrawable).color)
        // The literal ids of ResourceIds.java reach the SDK's own resources.
        assertEquals(app.getString(R.string.dgis_route_start), app.getString(ResourceIds.string.dgis_route_start))
    }

    @Test
    fun cameraMovesAndEveryHandleOfTheMapSeesIt() {
        val states = mutableListOf<CameraState>()
        // connect hands over the channel's current value first and then each change: the resting
        // FREE, then moveTo's BUSY and FREE, which makes the three states checked below.
        val subscription = map.camera.stateChannel.connect { states += it }
        val target = CameraPosition(GeoPoint(59.9386, 30.3141), zoom = Zoom(17f))

        map.camera.move(target)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(target, map.camera.position)
        // clone takes a new handle to the same camera state, so the copy reads the moved position
        // too.
        assertEquals(target, map.clone().camera.position)
        // The app reads the map's centre when the camera comes to rest after being busy.
        assertEquals(listOf(CameraState.FREE, CameraState.BUSY, CameraState.FREE), states)
        subscription.close()

        // Setting position writes the position channel directly, with no BUSY or FREE step; copy
        // keeps the target's point and only raises the zoom from 17 to 18.
        map.camera.position = map.camera.position.copy(zoom = Zoom(18f))
        assertEquals(18f, map.camera.position.zoom.value)
        assertEquals(target.point, map.camera.position.point)
    }

    @Test
    fun markersKeepWhatTheAppPutsOnThem() {
        // A bare object, so assertSame below proves the marker returns this very instance rather
        // than an equal one.
        val pin = Any()
        val point = GeoPoint(55.76, 37.62)
        val marker = Marker(
            MarkerOptions(
                position = GeoPointWithElevation(point),
                icon = imageFromResource(DGis.context(), R.drawable.dgis_my_location),
                anchor = Anchor(0.5f, 0.96f),
                userData = pin,
                zIndex = ZIndex(3)
            )
        )
        // Built with only a position, so its user data is expected to stay null.
        val other = Marker(MarkerOptions(GeoPointWithElevation(GeoPoint(55.0, 37.0))))
        // The manager only lists the markers; the reads below come from each marker's own state,
        // kept under its own handle.
        MapObjectManager(map).addObjects(listOf(marker, other))

        assertSame(pin, marker.userData)
        assertEquals(point, marker.position.point)
        assertEquals(ZIndex(3), marker.zIndex)
        assertNotNull(marker.icon)
        assertEquals(null, other.userData)
        assertNotEquals(marker, other)

        val selected = imageFromBitmap(DGis.context(), android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888))
        marker.icon = selected
        // The largest Int is kept as given, because the setter stores the value with no range
        // check.
        marker.zIndex = ZIndex(Int.MAX_VALUE)
        assertEquals(selected, marker.icon)
        assertEquals(ZIndex(Int.MAX_VALUE), marker.zIndex)

        // close drops the marker's handle, while other keeps its own, so only the closed marker
        // reports itself invalid.
        marker.close()
        assertFalse(marker.isValid)
        assertTrue(other.isValid)
    }
}
