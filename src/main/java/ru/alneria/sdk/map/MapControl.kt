/*
 * Base view for map controls. When attached to a window, it finds the enclosing MapView and
 * asynchronously receives its Map, then hands it to attachToMap. Detaching reverses this through
 * detachFromMap.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A view for implementing controls in [MapView].
 */
abstract class MapControl @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    abstract fun attachToMap(map: Map)
    abstract fun detachFromMap(map: Map)

    private var map: Map? = null

    override fun onAttachedToWindow() {
        if (isInEditMode) return

        // Fails before super runs when no enclosing MapView is found.
        val mapView = findMapView() ?: run {
            throw RuntimeException("MapControl should be placed inside MapView")
        }
        super.onAttachedToWindow()

        mapView.getMapAsync {
            // The map may arrive after the view has left the window; this check skips attaching in
            // that case.
            if (isAttachedToWindow) {
                this.map = it
                attachToMap(checkNotNull(this.map))
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Calls detachFromMap only if attachToMap actually ran.
        map?.let { detachFromMap(it) }
        map = null
        super.onDetachedFromWindow()
    }
}
