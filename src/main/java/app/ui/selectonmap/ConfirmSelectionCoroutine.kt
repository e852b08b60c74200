package app.ui.selectonmap

import android.location.Location
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.common.awaitMap
import com.quarovex.data.valueobject.NearPointAddress
import com.quarovex.saas.ma.ui.select_on_map.SelectOnMapFragment

/**
 * Returns the point at the map's camera centre together with the radius to the caller and closes the screen.
 */
internal suspend fun SelectOnMapFragment.confirmSelection() {
    // If the map is not available, the screen stays open and no result is sent.
    val map = viewBinding.map.awaitMap() ?: return
    val location = Location("")
    location.latitude = map.camera.position.point.latitude.value
    location.longitude = map.camera.position.point.longitude.value
    setFragmentResult(
        "REQUEST_KEY_SELECT_ON_MAP_ADDRESS", bundleOf(
            "RESULT_KEY_SELECT_ON_MAP_ADDRESS" to NearPointAddress(location),
            "RESULT_KEY_SELECT_ON_MAP_RADIUS" to args.radius
        )
    )
    // The result is set before popping, so it is already queued for the caller's listener when
    // this screen leaves.
    findNavController().popBackStack()
}
