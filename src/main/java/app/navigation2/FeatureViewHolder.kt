/*
 * Binds a feature row and tags its root with this holder, so the adapter's shared click listener
 * can find the clicked row.
 */
package app.navigation2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class FeatureViewHolder(view: View, listener: FeaturesAdapter) : RecyclerView.ViewHolder(view) {
    val viewBinding by ViewBindingDelegate(ItemFeatureBindingFactory())
    init {
        val binding = viewBinding
        binding.root.tag = this
        binding.root.setOnClickListener(listener)
    }
}
