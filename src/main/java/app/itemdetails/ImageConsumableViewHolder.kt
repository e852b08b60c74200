/*
 * Holds an image item view and exposes its binding, produced by ImageConsumableBinder through
 * ViewBindingDelegate.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class ImageConsumableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBindingDelegate = ViewBindingDelegate(ImageConsumableBinder())
    val viewBinding by viewBindingDelegate
}
