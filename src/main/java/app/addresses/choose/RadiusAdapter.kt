/*
 * Single-row section holding a radius slider: bindItem sets the slider's range, step and value
 * from a Radius, and every holder writes slider changes into the shared radiusState.
 */
package app.addresses.choose

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.data.valueobject.Radius
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableStateFlow

class RadiusAdapter : AbstractSection() {

    val radiusState = MutableStateFlow<Int?>(null)

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        (viewHolder as RadiusViewHolder)
        val radius = item as Radius?
        // Without a radius the slider falls back to defaults
        viewHolder.viewBinding.radiusSlider.valueFrom = radius?.minRadius?.toFloat() ?: 0f
        viewHolder.viewBinding.radiusSlider.valueTo = radius?.maxRadius?.toFloat() ?: 1f
        // The value is set after the range so it is checked against the new bounds; it must lie
        // between them on a step from valueFrom.
        viewHolder.viewBinding.radiusSlider.value = radius?.currentRadius?.toFloat() ?: 1f
        viewHolder.viewBinding.radiusSlider.stepSize = radius?.step?.toFloat() ?: 1f
    }

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_radius

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return RadiusViewHolder(view, radiusState)
    }
}
