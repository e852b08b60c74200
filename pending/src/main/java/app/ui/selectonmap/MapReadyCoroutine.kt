package app.ui.selectonmap

import app.common.zoomIn
import app.databinding.SelectOnMapBinding

internal suspend fun onMapReady(b: SelectOnMapBinding) {
    // Zooms the map in by one step.
    zoomIn(b.map)
}
