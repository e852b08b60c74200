/*
 * Slider listener that stores the slider value, as an Int, in radiusState and writes a distance
 * label, in kilometres from 1000 up and in metres below.
 */
package app.addresses.choose

import com.google.android.material.slider.Slider
import com.quarovex.data.R
import kotlinx.coroutines.flow.MutableStateFlow

class RadiusChangeListener(
    private val radiusState: MutableStateFlow<Int?>,
    private val holder: RadiusViewHolder,
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // toInt truncates, so 999.7 is stored as 999.
        val newValue: Int? = value.toInt()
        radiusState.value = newValue
        holder.viewBinding.radius.text = when {
            value >= 1000f -> {
                val kmValue = value / 1000f
                // Whole kilometres use the trailing-zeros format: 2000 gives 2.0 and takes this
                // branch, while 1500 gives 1.5 and the exact format.
                if (kmValue % 1.0 == 0.0) {
                    holder.viewBinding.root.context.getString(
                        R.string.format_distance_km_exact_trailing_zeros,
                        kmValue
                    )
                } else {
                    holder.viewBinding.root.context.getString(R.string.format_distance_km_exact, kmValue)
                }
            }

            else -> {
                holder.viewBinding.root.context.getString(R.string.format_distance_m_exact, value)
            }
        }
    }
}
