/*
 * Holds one rating row and gets its view binding from RatingBindingFactory through
 * ViewBindingDelegate.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class RatingViewHolder(
    itemView : View,
    onClickListener : RatingSection
) : RecyclerView.ViewHolder(itemView) {
    val viewBinding by ViewBindingDelegate(RatingBindingFactory())
}
