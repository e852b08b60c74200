package app.ui.selectonmap

import app.common.zoomOut
import app.databinding.SelectOnMapBinding

internal suspend fun resumeMap(b: SelectOnMapBinding) {
    // Zooms the map out by one step.
    zoomOut(b.map)
}
