/*
 * Holds an important-property card, its binding from PropertyImportantBinder, and the screen width
 * in pixels read once at construction for the adapter's layout choices.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.delegate.ViewBindingDelegate

class PropertyImportantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBindingDelegate = ViewBindingDelegate(PropertyImportantBinder())

    val viewBinding by viewBindingDelegate

    val screenWidth = DimensionUtils.screenWidthPx(viewBinding.root.context)
}
