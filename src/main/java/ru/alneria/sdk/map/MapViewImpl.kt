/*
 * Defines the two Android views a map can draw into, a SurfaceView and a TextureView, which share
 * all of their behavior through the MapViewImpl default methods. attachToMap stores the gesture
 * recognition manager. Each touch on either view goes to that manager's engine, and detachFromMap
 * clears the manager again. Touches that arrive outside an attach and detach pair are reported as
 * not handled.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.TextureView
import android.view.View

/** View, в которую рисуется карта; касания передаются распознаванию жестов */
internal interface MapViewImpl {
    /**
     * Set only between attachToMap and detachFromMap.
     */
    var gestures: MapGestureRecognitionManager?

    fun getView(): View = this as View

    fun attachToMap(surfaceProvider: MapSurfaceProvider, gestureRecognitionManager: MapGestureRecognitionManager) {
        gestures = gestureRecognitionManager
    }

    fun detachFromMap() {
        gestures = null
    }

    /**
     * Returns false when no manager or engine is present, so the view does not consume the touch.
     */
    fun onMapTouchEvent(event: MotionEvent): Boolean =
        gestures?.getGestureRecognitionEngine()?.onTouchEvent(event) ?: false
}

internal class MapSurfaceView(context: Context) : SurfaceView(context), MapViewImpl {
    override var gestures: MapGestureRecognitionManager? = null

    override fun onTouchEvent(event: MotionEvent): Boolean = onMapTouchEvent(event)
}

internal class MapTextureView(context: Context) : TextureView(context), MapViewImpl {
    override var gestures: MapGestureRecognitionManager? = null

    override fun onTouchEvent(event: MotionEvent): Boolean = onMapTouchEvent(event)
}
