/*
 * Zooms the bound map in; the plus button's clicks trigger it.
 */
package app.ui.selectonmap

import app.common.zoomIn
import com.quarovex.saas.ma.databinding.FragmentSelectOnMapBinding

internal suspend fun onMapReady(b: FragmentSelectOnMapBinding) {
    b.map.zoomIn()
}
