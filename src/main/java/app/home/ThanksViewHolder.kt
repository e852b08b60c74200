/*
 * Holds one thanks card, exposing its binding, built by ThanksViewBinder through
 * ViewBindingDelegate, under both viewBinding and binding, and routes clicks to the ThanksSection
 * while storing itself as the view tag.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemThanksBinding
import app.delegate.ViewBindingDelegate

class ThanksViewHolder(
    itemView: View,
    listener: ThanksSection
) : RecyclerView.ViewHolder(itemView) {

    private val viewBindingDelegate = ViewBindingDelegate(ThanksViewBinder())
    val viewBinding: ItemThanksBinding by viewBindingDelegate

    val binding: ItemThanksBinding get() = viewBinding

    init {
        itemView.setOnClickListener(listener)
        itemView.tag = this
    }
}
