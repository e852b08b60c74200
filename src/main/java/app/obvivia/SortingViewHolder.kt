package app.obvivia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

/**
 * Every holder shares the section as its click listener, so no per-item listener objects are
 * created.
 */
class SortingViewHolder(
    itemView: View,
    listener: SortingsSection,
) : RecyclerView.ViewHolder(itemView) {
    init {
        // The section's shared click listener finds the holder through the view's tag
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }

    val viewBinding by ViewBindingDelegate(SortingItemBinderFactory())
}
