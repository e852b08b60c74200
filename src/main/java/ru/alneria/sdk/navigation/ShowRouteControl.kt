/*
 * Moves the map camera to frame a route and tracks whether that overview is showing. The flag
 * turns true after a route is framed. It turns false whenever the camera gets a new behaviour with
 * a position, through a subscription made on attach and closed on detach.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet

import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.geometry.Geometry
import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.StyleZoomToTiltRelation
import ru.alneria.sdk.map.calcPosition
import ru.alneria.sdk.map.findMapView
import ru.alneria.sdk.map.getPadding

public class ShowRouteControl
  @JvmOverloads
  public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
  ) : MapControl(
    context,
    attrs,
    defStyle
  ) {
  private val _isRouteOverviewChannel = MutableStatefulChannel(false)

  public val isRouteOverviewChannel: StatefulChannel<Boolean> = _isRouteOverviewChannel

  public var isRouteOverview: Boolean
  get() = isRouteOverviewChannel.value
  set(value) {
      _isRouteOverviewChannel.value = value
  }

  private var camera: Camera? = null
  private val closeables = mutableListOf<AutoCloseable>()

  override fun attachToMap(map: Map) {
      camera = map.camera
      // Any behaviour carrying a position ends the overview flag.
      closeables.add(camera!!.behaviourChannel.connect {
          if (it.newBehaviour.position != null) {
              _isRouteOverviewChannel.value = false
          }
      }
      )
  }

  override fun detachFromMap(map: Map) {
      // Closes the camera taken from the map and drops all subscriptions.
      camera?.close()
      camera = null
      closeables.forEach {
          it.close()
      }
      closeables.clear()
  }

    public fun showRoute(geometry: Geometry, relation: StyleZoomToTiltRelation?) {
        // Does nothing until the control is attached to a map and placed under a map view.
        val camera = camera ?: return
        val mapView = findMapView() ?: return
        val targetPosition = calcPosition(
            camera,
            geometry,
            relation,
            getPadding(mapView)
        )
        // Keeps the current tilt; point, zoom and bearing come from the computed position.
        camera.move(
            targetPosition.point,
            targetPosition.zoom,
            camera.position.tilt,
            targetPosition.bearing
        )
        _isRouteOverviewChannel.value = true
    }

  public fun cancelRouteOverview() {
      val camera = camera ?: return
      // Does not clear the flag directly; that happens only if the new behaviour reaches the
      // subscription with a position.
      camera.setBehaviour(FollowControl.FOLLOW_BEHAVIOUR)
  }
}
