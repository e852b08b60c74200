/*
 * Holds one rating-subject row, tagging its item view with itself and listening through
 * SubjectsAdapter so the adapter's onClick can recover it.
 */
package app.ui.order_rate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class SubjectViewHolder(
    itemView: View,
    listener: SubjectsAdapter
) : RecyclerView.ViewHolder(itemView) {

    val viewBinding by ViewBindingDelegate(SubjectBindingFactory())

    init {
        itemView.setTag(this)
        itemView.setOnClickListener(listener)
    }
}
