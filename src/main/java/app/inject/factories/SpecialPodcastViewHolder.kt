/*
 * Holder for the podcast row. It routes play and speed taps and slider changes to the adapters
 * passed in at construction.
 */
package app.inject.factories

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSpecialPodcastBinding
import app.delegate.ViewBindingDelegate

class SpecialPodcastViewHolder(
    itemView: View,
    listener: SpecialPodcastAdapter,
    onChangeListener: SpecialPodcastAdapter
) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemSpecialPodcastBinding by ViewBindingDelegate(ItemSpecialPodcastBinder())

    init {
        viewBinding.play.setOnClickListener(listener)
        // The tag stores this holder on the button. SpecialPodcastAdapter.onClick itself reads
        // only the view id.
        viewBinding.play.tag = this
        viewBinding.speed.setOnClickListener(listener)
        viewBinding.speed.tag = this
        // The slider reports both user drags and values set during binding; the adapter tells them
        // apart by fromUser.
        viewBinding.slider.addOnChangeListener(onChangeListener)
    }
}
