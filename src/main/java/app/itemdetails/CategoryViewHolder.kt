/*
 * Category row holder that routes row clicks to the given adapter and stores itself as the view
 * tag, which the adapter's onClick reads back.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class CategoryViewHolder(view: View, onClickListener: CategoriesSectionAdapter) :
    RecyclerView.ViewHolder(view) {

    val viewBinding by ViewBindingDelegate(ArrowRowBinder())

    init {
        view.setOnClickListener(onClickListener)
        view.tag = this
    }
}
