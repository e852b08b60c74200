/*
 * Holds a summary row whose viewBinding is read through a ViewBindingDelegate built with
 * BindingFromHolder.
 */
package app.orderdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class SummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val bindingDelegate = ViewBindingDelegate(BindingFromHolder())
    val viewBinding by bindingDelegate

}
