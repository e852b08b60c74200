/*
 * Holder for the radius row; its slider listener is attached once at creation and writes into the
 * adapter's shared radiusState, so rebinding never adds a second listener.
 */
package app.addresses.choose

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRadiusBinding
import app.delegate.ViewBindingDelegate
import kotlinx.coroutines.flow.MutableStateFlow

class RadiusViewHolder(itemView: View, radiusChange: MutableStateFlow<Int?>) :
    RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemRadiusBinding by ViewBindingDelegate(RadiusBindingFactory())

    init {
        viewBinding.radiusSlider.addOnChangeListener(RadiusChangeListener(radiusChange, this))
    }
}
