/*
 * Holds a summary row whose viewBinding comes through a delegate over summaryBindingFactory, which
 * binds the existing itemView rather than inflating one.
 */
package app.order

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class OrderDetailSummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val viewBindingDelegate = ViewBindingDelegate(summaryBindingFactory)
    val viewBinding by viewBindingDelegate
}
