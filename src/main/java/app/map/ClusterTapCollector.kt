/*
 * Handles a tap on a rendered map object: a marker holding an enabled MapPin selects that pin, a
 * cluster zooms to its markers' positions, and any other object hides the bottom sheet.
 */
package app.map

import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.alneria.sdk.geometry.point
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.SimpleClusterObject

class ClusterTapCollector(
    private val fragment: PinnedMapFragment
) {

    /**
     * A marker whose userData is not a MapPin, or whose pin is disabled, yields null and changes
     * nothing.
     */
    suspend operator fun invoke(renderedObject: RenderedObjectInfo) = when (val item = renderedObject.item.item) {
        is Marker -> (item.userData as? MapPin)
            ?.takeUnless { pin -> pin.isDisabled }
            ?.also { fragment.selectPin(it.item) }
        is SimpleClusterObject -> item.objects
            .filterIsInstance<Marker>()
            .map { it.position.point }
            .let { fragment.zoomToCoordinates(it) }
        else -> fragment.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN)
    }
}
