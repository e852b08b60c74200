/*
 * Builds the cart notice binding from a view holder whose root is the notice text view.
 */
package app.itemssearch

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCartNoticeBinding
import com.google.android.material.textview.MaterialTextView

class CartNoticeBinder() : (RecyclerView.ViewHolder) -> ItemCartNoticeBinding {
override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemCartNoticeBinding {
    val button = viewHolder.itemView ?: throw NullPointerException("rootView")

    // The root serves as both binding root and text, so a root that is not a MaterialTextView
    // throws ClassCastException.
    return ( button as MaterialTextView ).let {
        ItemCartNoticeBinding(it, it)
    }
}
}
