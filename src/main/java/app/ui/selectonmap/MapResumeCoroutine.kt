/*
 * Zooms the bound map out; the minus button's clicks trigger it.
 */
package app.ui.selectonmap

import app.common.zoomOut
import com.quarovex.saas.ma.databinding.FragmentSelectOnMapBinding

internal suspend fun resumeMap(b: FragmentSelectOnMapBinding) {
    b.map.zoomOut()
}
